/*
 * Shows one question of a paged practice: newInstance picks a subclass from the jiexi flag and the
 * question type, then packs the question, its index and the total into the arguments. onCreateView
 * inflates the subclass layout and binds it, reads those arguments back, fills the title, progress
 * and stem, and hands over to showQuestion. Answers are kept as comma-separated index strings in
 * Singleton's entry for this position under "ans". showAnalysis implementations read them back and
 * turn them into letters with letters().
 */
package com.apps.wanlitonghua.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apps.wanlitonghua.adapter.Singleton;
import com.apps.wanlitonghua.model.SubjectZdModel;
import com.apps.wanlitonghua.util.Tools;

import java.util.List;

/**
 * 一道题的页面 (练习与解析的 ViewPager)：题型、进度、题干，答案记入 Singleton，showAnalysis 显示答案与解析
 */
public abstract class ExamBaseFragment extends Fragment {
    /**
     * mTxtTitle, mTxtProgress and mTxtContent are written in onCreateView without null checks, so
     * every layout from getLayoutId must supply all three.
     */
    TextView mTxtTitle;
    TextView mTxtProgress;
    TextView mTxtContent;
    /**
     * Optional view: when present, mTxtProgress gets only the number and this view gets "/total";
     * when null, mTxtProgress holds the whole "3/10".
     */
    TextView txtExamProgressLeft;
    TextView xinjia;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so onDestroyView
     * relies on onCreateView having run.
     */
    Unbinder unbinder;
    /**
     * Both are read from the arguments in onCreateView before showQuestion runs; position is the
     * 0-based index that also selects this question's entry in Singleton.
     */
    protected SubjectZdModel.DataBean question;
    protected int position;

    /** 按题型选页面；jiexi 为解析页 (只读) */
    public static ExamBaseFragment newInstance(SubjectZdModel.DataBean question, int position, int total, boolean jiexi) {
        ExamBaseFragment fragment;
        String type = Tools.isNull(question.getType());
        // The jiexi flag wins over the type, so an analysis page is always ExamRadioJXFragment;
        // otherwise any type other than the four choice types, such as "fill", "essay" or an
        // unknown one, falls to ExamMaterialFragment.
        if (jiexi) {
            fragment = new ExamRadioJXFragment();
        } else if ("single_choice".equals(type) || "determine".equals(type)) {
            fragment = new ExamRadioFragment();
        } else if ("choice".equals(type) || "uncertain_choice".equals(type)) {
            fragment = new ExamMultiSelectFragment();
        } else {
            fragment = new ExamMaterialFragment();
        }
        // The question goes in with putSerializable, so DataBean must be Serializable;
        // onCreateView reads back the same three keys.
        Bundle args = new Bundle();
        args.putSerializable("question", question);
        args.putInt("position", position);
        args.putInt("total", total);
        fragment.setArguments(args);
        return fragment;
    }

    protected abstract int getLayoutId();

    /**
     * Called once at the end of onCreateView, after title, progress and stem are set.
     */
    protected abstract void showQuestion();

    public abstract void showAnalysis();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        question = (SubjectZdModel.DataBean) getArguments().getSerializable("question");
        position = getArguments().getInt("position");
        int total = getArguments().getInt("total");
        mTxtTitle.setText(typeName(question.getType()));
        if (txtExamProgressLeft != null) {
            // position + 1 is summed before the string concatenation, so index 2 shows "3" rather
            // than "21".
            mTxtProgress.setText(position + 1 + "");
            txtExamProgressLeft.setText("/" + total);
        } else {
            // With position 2 and total 10 this reads "3/10".
            mTxtProgress.setText(position + 1 + "/" + total);
        }
        // The stem may hold HTML markup, which Html.fromHtml turns into styled text.
        mTxtContent.setText(Html.fromHtml(Tools.isNull(question.getStem())));
        showQuestion();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /** 记下本题答案：选项序号，多选以逗号隔开；"99" 为未作答 */
    protected void answer(String ans) {
        // Overwrites any earlier answer at this position; Singleton must already hold an entry for
        // this position.
        Singleton.getInstance().getDatas().get(position).put("ans", ans);
    }

    /** 我的答案 */
    protected String myAnswer() {
        // ExamRadioJXFragment overrides this to read the answer stored on the question instead.
        return Singleton.getInstance().getDatas().get(position).get("ans");
    }

    protected String rightAnswer() {
        // Uses the same comma format that answer() stores, so the two can be compared as strings:
        // an answer list of [0, 2] gives "0,2".
        return join(question.getAnswer());
    }

    protected static String join(List<?> list) {
        // A null list yields "", and a comma goes only before the second and later items, so [1]
        // gives "1" and [1, 3] gives "1,3".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; list != null && i < list.size(); i++) {
            sb.append(i > 0 ? "," : "").append(list.get(i));
        }
        return sb.toString();
    }

    /** "0,2" -> "AC"，未作答 -> "未作答" */
    protected static String letters(String ans) {
        // The unanswered cases are caught before split; each other piece is turned into an int by
        // Tools.isIntNull and added to 'A', so "1" gives "B".
        if (ans == null || "".equals(ans) || "99".equals(ans)) {
            return "未作答";
        }
        StringBuilder sb = new StringBuilder();
        for (String index : ans.split(",")) {
            sb.append((char) ('A' + Tools.isIntNull(index)));
        }
        return sb.toString();
    }

    static String typeName(String type) {
        // Any type not listed below yields an empty title.
        switch (Tools.isNull(type)) {
            case "single_choice":
                return "单选题";
            case "choice":
                return "多选题";
            case "uncertain_choice":
                return "不定项选择题";
            case "fill":
                return "填空题";
            case "determine":
                return "判断题";
            case "essay":
                return "问答题";
            case "material":
                return "材料题";
            default:
                return "";
        }
    }
}
