package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the rice SDK's local web-asset pack service on api.rice-sdk.example (RiceBackend hands it the
 * /v1/assets/ paths). The packs are the directories of stubs/server/assets, each named by its version.
 * /v1/assets/update?p=(URL-safe Base64 of "jsv=" and the client's version) answers
 * {"code":0,"data":{"version","url","md5"}} for the newest pack newer than the client's, or {"code":0,"data":{}}
 * when there is none; /v1/assets/(version).zip is that pack zipped from its files on each request.
 */
final class AssetBackend {

    private static final Path PACKS = Paths.get("stubs/server/assets");

    private AssetBackend() {
    }

    static void handle(HttpExchange ex, String path) throws IOException {
        Matcher file = Pattern.compile("/v1/assets/(\\d+)\\.zip").matcher(path);
        if (path.equals("/v1/assets/update")) {
            String query = new String(Base64.getUrlDecoder().decode(StandInServer.params(ex).getOrDefault("p", "")),
                    StandardCharsets.UTF_8);
            int client = Integer.parseInt(query.replaceFirst("^jsv=", ""));
            int newest;
            try (Stream<Path> packs = Files.list(PACKS)) {
                newest = packs.map(pack -> pack.getFileName().toString()).filter(name -> name.matches("\\d+"))
                        .mapToInt(Integer::parseInt).max().orElse(-1);
            }
            if (newest <= client) {
                StandInServer.json(ex, "{\"code\":0,\"data\":{}}");
                return;
            }
            String md5;
            try {
                md5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(zip(PACKS.resolve("" + newest))));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            StandInServer.json(ex, "{\"code\":0,\"data\":{\"version\":" + newest + ",\"url\":\"http://api.rice-sdk.example"
                    + "/v1/assets/" + newest + ".zip\",\"md5\":\"" + md5 + "\"}}");
        } else if (file.matches() && Files.isDirectory(PACKS.resolve(file.group(1)))) {
            StandInServer.reply(ex, 200, "application/zip", zip(PACKS.resolve(file.group(1))));
        } else {
            StandInServer.reply(ex, 404, "text/plain", "not found: " + path);
        }
    }

    /** The pack's files, in name order and with one fixed time, so the same files give the same bytes. */
    private static byte[] zip(Path pack) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(pack)) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path file : files) {
                ZipEntry entry = new ZipEntry(pack.relativize(file).toString().replace('\\', '/'));
                entry.setTime(1433116800000L);
                zip.putNextEntry(entry);
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
