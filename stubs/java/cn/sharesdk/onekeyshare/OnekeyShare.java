// Stand-in for ShareSDK's OnekeyShare (sharing service, not rebuilt): show() shares what the setters collected, reports done, and keeps it in lastShared.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;

public class OnekeyShare {

    /** What the last show() shared: title, titleUrl, text, imageUrl, url, site, siteUrl, platform. */
    public static HashMap<String, String> lastShared;

    private final HashMap<String, String> params = new HashMap<>();

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", "true");
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    public void show(Context context) {
        lastShared = new HashMap<>(params);
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
    }
}
