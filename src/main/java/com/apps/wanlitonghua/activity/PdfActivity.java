/*
 * Renders a local PDF one page at a time into an ImageView using Android's PdfRenderer. Tapping
 * the image shows the next page and wraps from the last page back to the first. The renderer is
 * opened in onCreate, shared with showPage, and closed in onDestroy.
 */
package com.apps.wanlitonghua.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;

import com.apps.wanlitonghua.R;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;

/**
 * 课件：显示已缓存的 PDF（extra "uri" 为文件路径），点一下翻到下一页
 */
public class PdfActivity extends BaseActivity {

    private PdfRenderer renderer;
    private ImageView pageView;
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        setTitle("课件");
        pageView = findViewById(R.id.pdf_page);
        try {
            // A missing file, a null extra or an unreadable PDF ends in the catch, which shows a
            // toast and finishes; the return skips the listener setup, leaving renderer null.
            renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(getIntent().getStringExtra("uri")), ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (IOException | RuntimeException e) {
            Toasty.normal(getApplicationContext(), "课件打开失败").show();
            finish();
            return;
        }
        pageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 5 pages, a tap on index 4 moves to 0; any other index moves forward by one.
                showPage(page + 1 < renderer.getPageCount() ? page + 1 : 0);
            }
        });
        showPage(0);
    }

    private void showPage(int index) {
        // A document with zero pages makes showPage(0) return here without rendering.
        if (index >= renderer.getPageCount()) {
            return;
        }
        page = index;
        PdfRenderer.Page p = renderer.openPage(index);
        // Uses twice the page's size for a sharper image; a 595×842 page gives a 1190×1684 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(p.getWidth() * 2, p.getHeight() * 2, Bitmap.Config.ARGB_8888);
        // The renderer draws onto the bitmap as it is, so a white fill gives pages without a
        // background of their own a white one.
        bitmap.eraseColor(Color.WHITE);
        p.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // PdfRenderer allows only one open page, so the page must be closed before the next
        // openPage call.
        p.close();
        pageView.setImageBitmap(bitmap);
        // Index 2 of a ten-page file shows "课件 3/10".
        setTitle("课件 " + (index + 1) + "/" + renderer.getPageCount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // renderer is null when opening failed in onCreate.
        if (renderer != null) {
            renderer.close();
        }
    }
}
