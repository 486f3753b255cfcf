/*
 * Plain holder for one server answer, filled field by field by AssetInfoFetcher and read by
 * LocalAssetManager and AssetUpdater.
 */
package com.daldarix.upsdk.rice.os.localasset;

/**
 * Save Update File Info Parameter
 */
class AssetUpdateResponse {

    /**
     * Server result code; -1 when missing, and doUpdate continues only on 0.
     */
    int code;
    int version;

    /** Download URL **/

    String url;
    /** Download MD5 **/
    String md5;

    /**
     * print value
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(
                "LocalWebAssetsUpdateRespModel {\n");
        builder.append("  code=").append(this.code).append("\n");
        builder.append("  version=").append(this.version).append("\n");
        // A null url or md5 prints as "null" inside the quotes.
        builder.append("  url=\"").append(this.url).append('"').append("\n");
        builder.append("  md5=\"").append(this.md5).append('"').append("\n");
        builder.append('}');
        return builder.toString();
    }

}
