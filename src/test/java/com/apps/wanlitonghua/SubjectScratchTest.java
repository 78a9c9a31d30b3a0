package com.apps.wanlitonghua;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.wanlitonghua.activity.SubjectZdActivity;
import com.apps.wanlitonghua.adapter.Singleton;
import com.apps.wanlitonghua.fragment.ExamBaseFragment;
import com.apps.wanlitonghua.model.SubjectZdModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubjectScratchTest {
    @Test
    public void multiAndMaterial() {
        Backend.start();
        Backend.login(RuntimeEnvironment.getApplication());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SubjectZdActivity.class).putExtra("id", "11").putExtra("keycur", 2);
        SubjectZdActivity zd = Robolectric.buildActivity(SubjectZdActivity.class, i).setup().get();
        ViewPager pager = zd.findViewById(R.id.viewPager);
        Backend.waitFor(() -> pager.getAdapter() != null && ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView() != null);
        assertEquals(2, pager.getCurrentItem());
        View v = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        LinearLayout list = v.findViewById(R.id.checkbox_exam_list);
        ((CheckBox) list.getChildAt(3)).performClick();
        ((CheckBox) list.getChildAt(0)).performClick();
        assertEquals("0,3", Singleton.getInstance().getDatas().get(2).get("ans"));
        zd.findViewById(R.id.jiexidaan).performClick();
        System.out.println("ANALYSIS " + ((TextView) v.findViewById(R.id.txt_analysis)).getText());
        System.out.println("TIMER " + ((TextView) zd.findViewById(R.id.txt_timer)).getText());
        zd.findViewById(R.id.timu).performClick();
        SubjectZdModel.DataBean q = new Gson().fromJson("{id:'x',type:'essay',stem:'论述',answer:['要点'],analysis:'<p>解析</p>'}", SubjectZdModel.DataBean.class);
        ExamBaseFragment f = ExamBaseFragment.newInstance(q, 0, 1, false);
        zd.getSupportFragmentManager().beginTransaction().add(f, "m").commitNow();
        System.out.println("FRAG " + f.getClass() + " " + f.getView());
    }
}
