package com.daldarix.upsdk.rice.os.localasset;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.cache.disk.CacheRegistry;
import com.daldarix.upsdk.rice.libs.adsbase.cache.disk.BaseDiskCache;
import com.daldarix.upsdk.rice.libs.core.io.FileMover;
import com.daldarix.upsdk.rice.libs.core.io.FileOps;
import com.daldarix.upsdk.rice.libs.core.net.download.callback.DownloadVerifier;
import com.daldarix.upsdk.rice.libs.core.net.download.error.DownloadError;
import com.daldarix.upsdk.rice.libs.core.net.download.runner.Downloader;
import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;
import com.daldarix.upsdk.rice.libs.support.log.Logger;
import com.daldarix.upsdk.rice.os.config.SdkConfig;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsStorage;
import com.daldarix.upsdk.utils.device.Md5Utils;
import com.daldarix.upsdk.utils.device.StringUtils;

import java.io.File;

class AssetUpdater implements DownloadVerifier {
    private Context appContext;
    /**
     * AssetUpdateResponse Update Version number,URL,MD5
     */
    private AssetUpdateResponse response;

    /**
     * logic for fetching the asset
     *
     * @param context  Application Context
     * @param response update info
     */
    public AssetUpdater(final Context context, final AssetUpdateResponse response) {
        super();
        this.appContext = context.getApplicationContext();
        this.response = response;
    }

    /**
     * Save Update Info
     */
    private void saveVersionInfo(final int jsVersion, final String jsVersionCodeString) {
        // save version code
        if (jsVersion >= 0) {
            JsStorage.putString(
                    this.appContext,
                    CacheUtils.getCacheKey(this.appContext),
                    Integer.toString(jsVersion),
                    -1L
            );
        }
        // save version name
        if (!StringUtils.isEmpty((jsVersionCodeString))) {
            JsStorage.putString(
                    this.appContext,
                    CacheUtils.getVersionKey(this.appContext),
                    jsVersionCodeString,
                    -1L
            );
        }
    }

    /**
     * Install Update File
     *
     * @param download downloaded task (temp file, MD5)
     * @return true or false
     */
    private boolean installDownloadedAsset(final DownloadTask download) {
        boolean installed = false;
        try {

            final File downloaded = download.getFile();

            // staging and assets path
            final File stagingDirPath = new File(CacheUtils.getStagingDirPath(appContext));
            final File zipOfStaging = new File(stagingDirPath.getAbsolutePath() + ".zip");
            final File assetsDirPath = new File(CacheUtils.getAssetsDirPath(this.appContext));

            long time = System.currentTimeMillis();

            // remove zip and staging folder
            boolean cleared = this.deleteIfExists(zipOfStaging);
            cleared = this.deleteIfExists(stagingDirPath) && cleared;
            boolean failed = !cleared;

            //复制下载文件到压缩文件
            if ((!failed) && (cleared)) {
                time = System.currentTimeMillis();
                failed = (!FileOps.copy(downloaded,
                        FileOps.prepareDestination(zipOfStaging)));
            }

            // unzip successfully?
            if ((!failed)) {
                //系统时间
                time = System.currentTimeMillis();
                failed = !FileMover.extract(zipOfStaging,
                        stagingDirPath.getAbsolutePath());
            }

            if ((!failed)) {
                boolean moved = stagingDirPath.exists() &&
                        stagingDirPath.isDirectory()
                        && this.deleteIfExists(assetsDirPath)
                        && stagingDirPath.renameTo(assetsDirPath);
                //UpdateStatus
                if (moved) {
                    this.saveVersionInfo(this.response.version,
                            download.getChecksum());
                    // remove zip file
                    this.deleteIfExists(zipOfStaging);
                    // move successfully
                    installed = true;
                }
            }

        } catch (Throwable th) {
            // ignored
        }
        return installed;
    }

    /**
     * Deletes the file if it exists.
     *
     * @param file 路径
     * @return true if the file is absent afterwards
     */
    private boolean deleteIfExists(final File file) {
        boolean ret;
        if (file == null) {
            ret = false;
        } else if (file.exists()) {
            ret = FileOps.deleteRecursively(file);
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Removes the downloaded file, the zip, the staging and the assets directories.
     * @param downloaded path
     * @return True or False
     */
    private boolean removeInstalledFiles(final File downloaded) {
        boolean verified = false;
        try {

            boolean result = true;

            // 1.downloaded file
            result = this.deleteIfExists(downloaded) && result;

            // 2.zip file
            result = this.deleteIfExists(new File(CacheUtils.getStagingDirPath(this.appContext)
                    + ".zip")) && result;

            // 3.staging directory
            result = this.deleteIfExists(new File(CacheUtils.getStagingDirPath(this.appContext)))
                    && result;

            // 4.assets directory
            result = this.deleteIfExists(new File(CacheUtils.getAssetsDirPath(this.appContext)))
                    && result;

            verified = result;
        } catch (Throwable th) { // NOPMD
            // ignored
        }
        return verified;
    }

    /**
     * Update Main Flow
     * @return True or False
     */
    boolean runUpdate() {
        boolean ret = false;
        try {

            // valid update info?
            if (StringUtils.isEmpty(this.response.url, this.response.md5)) {
                return false;
            }

            // 初始化cache
            BaseDiskCache cache = CacheRegistry.getLongTermCache(appContext, 1);

            // download target file
            final DownloadTask download = new DownloadTask(
                    this.response.url,
                    this.response.md5);

            // define a new downloader
            Downloader runner = new Downloader(appContext, cache, download,
                    null, this);

            // execute
            runner.execute();


            // Result
            DownloadError result = runner.getResult();

            // check result status
            if (result != null && result.getCode() == 0) {
                //安装更新包
                ret = this.installDownloadedAsset(runner.getTask());
            }

        } catch (Throwable th) { // NOPMD
            // ignored
        }
        return ret;
    }

    @Override
    public boolean verifyDownload(DownloadTask download) {
        boolean valid = false;
        File temp;
        do {

            // !exists
            temp = download.getFile();
            if (!temp.exists()) {
                break;
            }

            // !file
            if (!temp.isFile()) {
                break;
            }

            // validate md5
            String gen = null;

            //对缓存文件进行校验
            if (!StringUtils.isEmpty(download.getChecksum())) {
                gen = Md5Utils.hashFile(download.getFile());
               // 文件校验通过,Valid is true 跳出清理操作
                if (download.getChecksum().equals(gen)) {
                    valid = true;
                    break;
                }
            }

            // 校验失败
            Logger.report(SdkConfig.getChecksumErrorTag(),
                    download.getChecksum(), gen);

            // clean up downloaded and installed files
            removeInstalledFiles(download.getFile());

        } while (false);
        return valid;
    }
}
