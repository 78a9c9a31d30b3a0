/*
 * Loads slide images with Picasso into one ImageView held by a static singleton. When a load fails
 * it tries mirror servers, then a source address. Callers set the view and path with
 * setImageAndUrl, then call load or a local variant. One shared ImageTarget receives each result:
 * it shows the bitmap, reports success or failure to an optional callback, and sends load times
 * and failures to an optional analytics object. The view, path, base URL and retry counters are
 * all singleton fields, so a new request replaces the state of any request still running.
 */
package com.lanberio.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.duobei.dbysdk.R;
import com.lanberio.analysis.AnalysisCollectUtils;
import com.lanberio.common.DBYHelper;
import com.lanberio.configure.URLBean;
import com.lanberio.util.log.LogUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class ImageLoader {

    private static class ImageLoaderHolder {
        private static ImageLoader instance = new ImageLoader();
    }

    private String url;
    private int placeholdreRid;
    private int errId;
    private ImageView image;
    private String baseUrl = Constants.IMAGE_URL_HEADER_1;
    /**
     * Counts mirror switches; once it reaches urllist.size(), later failures go to the source
     * address instead.
     */
    private int imageLoadCount = 1;       //默认从服务器1开始
    /**
     * Counts retries against RESOUCE_PPT_URL after the mirrors are used up; the failure becomes
     * final once it exceeds 3.
     */
    private int sourceurlCount = 0;
    /**
     * Kept in a field because Picasso holds a Target only weakly; without this strong reference
     * the target could be collected before the bitmap arrives.
     */
    private Target target;
    private List<String> urllist = new ArrayList<>();
    private AnalysisCollectUtils mAnalysisCollectUtils;
	private String docId;
    private String pageNumber = "1";
    private long startLoadTime = 0L;
    private long endLoadTime = 0L;

    public static ImageLoader getinstance() {
        return ImageLoaderHolder.instance;
    }

	/**
	 * The mirror list is read from the global config only here, when the singleton is created, so
	 * later config changes are not picked up. With no config the list stays empty, and the first
	 * failure goes straight to the source address.
	 */
	private ImageLoader() {
		//从后台获取ppt图片服务器地址
		if (urllist == null || urllist.size() == 0) {
			urllist = new ArrayList<>();
			if (Constants.GlobalConfigure != null && Constants.GlobalConfigure.comon!= null) {
				ArrayList<URLBean> urlBeans =Constants.GlobalConfigure.comon.PPT_SLIDE_URL;
				if(urlBeans != null) {
					for (URLBean bean : urlBeans) {
						urllist.add(bean.url);
					}
				}
			}
		}
    	if(target == null) target = new ImageTarget();
	}

	public void setAnalysisCollectUtils(AnalysisCollectUtils analysisCollectUtils){
		mAnalysisCollectUtils = analysisCollectUtils;
	}

	/**
	 * 设置图片地址
	 *
	 * @param pimageview
	 * @param purl
	 * @return
	 */
	public ImageLoader setImageAndUrl(ImageView pimageview, String purl) {
		spliturl(purl);
		this.image = pimageview;
		this.url = purl;
		return this;
	}

	/**
	 * 当url为空或者加载失败设置的占位图
	 *
	 * @param pimageview
	 * @param placeholderRid
	 * @param errorRid
	 * @return
	 */
	public ImageLoader setImageAndUrl(ImageView pimageview, int placeholderRid, int errorRid) {
		this.image = pimageview;
		this.placeholdreRid = placeholderRid;
		this.errId = errorRid;
		return this;
	}
    /**
     * Example: "abc/slide-12.jpg" gives docId "abc" and pageNumber "12". A path without "/slide-"
     * leaves both values from the previous call in place.
     */
    private void spliturl(String purl) {
        String[] split = purl.split("/slide-");
        if(split != null  && split.length > 1){
			docId = split[0];
            String[] pageAndExtension = split[1].split("\\.");
            if(pageAndExtension!= null) pageNumber=pageAndExtension[0];
        }
    }

	ImageLoadCallback mImageLoadCallback;

	public void setImageShowSuccessCallback(ImageLoadCallback callback) {
		mImageLoadCallback = callback;
	}

	public void loadLocalImage() {
		if (target == null) target = new ImageTarget();
		// Both cache directions are off, so each call decodes the file again; RGB_565 uses two
		// bytes per pixel instead of four.
		Picasso.with(DBYHelper.getInstance().context).load("file://" + url)
				.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
				.config(Bitmap.Config.RGB_565)
				.into(target);

	}

	/**
	 * The parameter shadows the field, so a fresh ImageTarget created for a null argument is also
	 * stored in the field, which holds it strongly.
	 */
	public void loadLocalImage(Target target) {
		if (target == null) target = this.target = new ImageTarget();
		Picasso.with(DBYHelper.getInstance().context).load("file://" + url)
				.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
				.config(Bitmap.Config.RGB_565)
				.into(target);

	}

	public void loadPlaceHolderImage() {
		if (target == null) target = new ImageTarget();
		Picasso.with(DBYHelper.getInstance().context).load("file://" + url)
				.placeholder(placeholdreRid)
				.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
				.config(Bitmap.Config.RGB_565)
				.into(target);

	}

	/**
	 * 加载图片
	 */
	public void load() {
        // Each retry calls load() again and resets this start time, so the reported load time
        // covers only the last attempt.
        startLoadTime = System.currentTimeMillis();
		if (target == null) target = new ImageTarget();
		// baseUrl is changed only in onBitmapFailed and is not reset after a success, so the next
		// slide starts from whichever server was used last.
		Picasso.with(DBYHelper.getInstance().context).load(baseUrl + url)
				.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
				.config(Bitmap.Config.RGB_565)
				.into(target);
	}


	private class ImageTarget implements Target {

		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
			if (image != null) {
				image.setImageBitmap(bitmap);
			}
			if (mImageLoadCallback != null) {
				mImageLoadCallback.success();
			}
            endLoadTime = System.currentTimeMillis();
			if(mAnalysisCollectUtils !=null) {
                // Elapsed milliseconds, narrowed to int; for example, a start of 1000 and an end
                // of 1450 give 450.
                int loadTime = (int) (endLoadTime-startLoadTime);
				mAnalysisCollectUtils.sendPPTLoadTime(docId, pageNumber, loadTime);
			}
		}

		@Override
		public void onBitmapFailed(Drawable errorDrawable) {
			// Example with two mirrors: the first failure switches server (count 1 to 2). Then the
			// source address is retried four times, while sourceurlCount goes from 0 to 3. The
			// fifth such failure shows the error image and calls fail().
			if (imageLoadCount >= urllist.size()) {   //服务器已轮训完毕
				if (sourceurlCount > 3) { //次数3次以上
					// Resetting the mirror counter lets the next failing slide walk the mirror
					// list again before it uses the source address.
					imageLoadCount = 0;
					// The next slide that fails gets its origin retries again.
					sourceurlCount = 0;
					// The error image is set only when Picasso supplied no error drawable; an
					// errId of 0 or below means none was configured, so the built-in failure image
					// is used.
					if (image != null && errorDrawable == null) {
						image.setImageResource(errId <= 0 ? R.drawable.load_ppt_fail : errId);
					}
					if (mImageLoadCallback != null) {
						mImageLoadCallback.fail();
					}
					return;
				} else {     //开始资源源地址加载
					baseUrl = Constants.RESOUCE_PPT_URL;
					sourceurlCount++;
					load();
				}
			} else {
                LogUtils.d("ppt加载失败 baseUrl:"+baseUrl);
				baseUrl = CommonUtils.switchServer(baseUrl, urllist, imageLoadCount);
				imageLoadCount++;
				load();
			}
			// Reached after each retry is started but not on the final failure, which returns
			// early; the count sent is the value after it was incremented.
			if(mAnalysisCollectUtils != null) {
				mAnalysisCollectUtils.sendPPTFail(docId, pageNumber, imageLoadCount);
			}
		}

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
			// Only loadPlaceHolderImage sets a placeholder; other loads keep the current slide.
			if (image != null && placeHolderDrawable != null) {
				image.setImageDrawable(placeHolderDrawable);
			}
        }
    }

    /**
     * 销毁任务
     */
    public void destoryImageLoader() {
        // The next load or loadLocalImage creates a fresh ImageTarget; baseUrl, the counters and
        // the mirror list are kept.
        if (target != null) {
            target = null;
        }
        if(image != null){
            image.setImageBitmap(null);
	        image =null;
        }
		if(mAnalysisCollectUtils != null){
			mAnalysisCollectUtils = null;
		}
		if(mImageLoadCallback != null ){
			mImageLoadCallback =null;
		}
    }

    public interface ImageLoadCallback {
        void success();

        void fail();
    }
}
