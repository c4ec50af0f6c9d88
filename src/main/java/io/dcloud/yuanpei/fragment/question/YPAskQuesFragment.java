/*
 * Lets a user compose a question with a title, a description, a project, a question type and up to
 * three images, then sends it through YPAskQuestionPresenter. Setup starts the presenter, and its
 * replies arrive in onScuess, which turns status and project beans into the two option lists shown
 * by a bottom wheel popup. Text watchers keep four filled flags and enable the submit button only
 * when all four are true. Submitting first uploads each selected image; each successful upload
 * adds a returned URL, and once the URL count equals the selection count setSubmit sends the form,
 * after which a success reply resets every field.
 */
package io.dcloud.yuanpei.fragment.question;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.picker.SinglePicker;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.mine.GridImageAdapter;
import io.dcloud.yuanpei.base.BaseFragment;
import io.dcloud.yuanpei.bean.UploadFileBean;
import io.dcloud.yuanpei.bean.mine.GetConfigReq;
import io.dcloud.yuanpei.bean.mine.YPProjectBean;
import io.dcloud.yuanpei.bean.mine.YPRedStatusBean;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.library.view.CommonPopWindow;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.mine.YPAskQuestionPresenter;
import io.dcloud.yuanpei.util.GlideEngine;
import io.dcloud.yuanpei.util.LogUtils;
import io.dcloud.yuanpei.util.ToastUtil;
import io.dcloud.yuanpei.util.WheelView;
import io.dcloud.yuanpei.util.pictureselector.ImageFileCompressEngine;
import io.dcloud.yuanpei.util.pictureselector.MeOnPermissionDeniedListener;
import io.dcloud.yuanpei.util.pictureselector.MeOnPermissionDescriptionListener;
import io.dcloud.yuanpei.view.AuthorityDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Serves as the popup's view callback, so getChildView wires the picker layout, and as the
 * presenter's view, so onScuess and onFaile receive its replies and failures.
 */
public class YPAskQuesFragment extends BaseFragment implements CommonPopWindow.ViewClickListener, Contract.BaseView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_desc)
    EditText edDesc;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.lin_ques_type)
    RelativeLayout linQuesType;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.photo_recy)
    RecyclerView photoRecy;
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.lin_type)
    RelativeLayout linType;
    @BindView(R.id.project_type)
    TextView projectType;
    @BindView(R.id.lin_content)
    LinearLayout linContent;
    private String mParam1;
    private String mParam2;
    /**
     * Holds the whole-number text computed by getEnd.
     */
    private String sizeText;
    private GridImageAdapter adapter;
    /**
     * Images picked for upload. The adapter is given this same list, and its size is the count
     * that successful upload replies must reach before the form is sent.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    private SinglePicker picker;
    private YPAskQuestionPresenter YPAskQuestionPresenter;
    /**
     * Each flag tracks one required input. Submit is enabled only while all four are true, and
     * only the success branch of onScuess sets all of them back to false.
     */
    private boolean titleFilled, descFilled, projectFilled, typeFilled;
    /**
     * Selects which wheel the popup shows: 1 for projects, 2 for question types. It is read again
     * when the popup is built and when a choice is confirmed.
     */
    private int tag;
    private String text;
    /**
     * Names reported by scrolling the wheel, the first for the project wheel and the second for
     * the question-type wheel. Both are nulled each time the popup layout is filled.
     */
    private String categoryName, categoryNames;


    /**
     * Stores both values in the arguments bundle so onCreate can read them back, including after
     * the fragment is recreated.
     */
    public static YPAskQuesFragment newInstance(String param1, String param2) {
        YPAskQuesFragment fragment = new YPAskQuesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The null check skips the work when the views are not bound yet. Clearing the texts fires
     * their watchers, which set titleFilled and descFilled to false and so disable submit.
     */
    public void cleartext() {
        if (edTitle != null) {
            edTitle.setText("");
            edDesc.setText("");
            projectType.setFocusable(true);
        }
    }


    /**
     * Project options for the wheel when tag is 1, rebuilt from each YPProjectBean reply. The ID
     * of the confirmed entry becomes classid, which is sent as pid.
     */
    private List<GetConfigReq.DatasBean> semesterAccblist;
    /**
     * Question-type options for the wheel when tag is 2, rebuilt from YPRedStatusBean replies. The
     * ID of the confirmed entry becomes questionId, which is sent as typ.
     */
    private List<GetConfigReq.DatasBean> typelist;
    private String classid;


    /**
     * URLs returned by successful uploads, in the order the replies arrive; setSubmit maps them
     * onto pic_url1 to pic_url3.
     */
    private List<String> imagelist;

    /**
     * Creates the lists before the presenter starts, because its replies fill them in onScuess.
     * The grid has three columns and a cap of three, matching the starting value of maxlength. The
     * adapter shares selectList, so later changes show after notifyDataSetChanged.
     */
    @Override
    protected void initYD() {
        imagelist = new ArrayList<>();
        semesterAccblist = new ArrayList<>();
        typelist = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);

        photoRecy.setLayoutManager(manager);

        adapter = new GridImageAdapter(getContext(), onAddPicClickListener);

        adapter.setList(selectList);
        adapter.setSelectMax(3);
        photoRecy.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Only image media opens a preview, starting at the tapped position; other media
                // types do nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getMimeType();
                    int mediaType = PictureMimeType.isHasImage(pictureType) ? 1 : 0;

                    if (mediaType == 1) {

                        getShowImage(true, position);


                    }
                }
            }

            @Override
            public void onItemClicks(ArrayList<LocalMedia> list) {
                // When the adapter hands back its list, selectList is replaced and the free slots
                // are recomputed, so with one image left the next gallery opening allows two.
                selectList = list;
                maxlength = 3 - selectList.size();
            }
        });

        // getRed is called before start. The replies to both calls reach onScuess.
        YPAskQuestionPresenter = new YPAskQuestionPresenter(this);
        YPAskQuestionPresenter.getRed(returnToken());
        YPAskQuestionPresenter.start();
    }

    @Override
    protected void initYView(View view) {
        // One watcher factory serves all four views and tells them apart by identity, so each view
        // must get its own listener.
        edTitle.addTextChangedListener(listener(edTitle));
        edDesc.addTextChangedListener(listener(edDesc));
        projectType.addTextChangedListener(listener(projectType));
        questionType.addTextChangedListener(listener(questionType));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (YPAskQuestionPresenter != null) {
            YPAskQuestionPresenter.stop();
        }


    }

    /**
     * The returned watcher updates the flag for its view and then recomputes the submit button
     * from all four flags on every change to that view.
     */
    private TextWatcher listener(View view) {
        return (new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (view == edTitle) {
                    // The flag is set from the unfiltered text, but writing the cleaned text back
                    // fires this watcher again and corrects it. For example, a title made only of
                    // removed characters ends with the flag false.
                    titleFilled = s.length() > 0;
                    String string=edTitle.getText().toString();
                    // Removes every character outside the class: ideographs in the range U+4E00 to
                    // U+9FA5, ASCII letters and digits, and the punctuation listed. On the
                    // re-fired pass the text already matches, so setText is skipped and the
                    // recursion stops. The cursor is placed at the end after the replacement.
                    Pattern   p = Pattern.compile("[^\\u4E00-\\u9FA5A-Za-z0-9，,。.?？!！、；;：:~()（）<>《》'\"\"’”—_-—%_+-=/*￥％“”～……＋－＝$@ ]");
                    Matcher m = p.matcher(string);
                    string = m.replaceAll("");
                    if (!edTitle.getText().toString().equals(string)) {
                        edTitle.setText(string);
                        edTitle.setSelection(string.length());
                    }

                } else if (view == edDesc) {
                    // The description is filtered by the same character class and the same
                    // write-back rule as the title.
                    descFilled = s.length() > 0;
                    String string=edDesc.getText().toString();
                    Pattern   p = Pattern.compile("[^\\u4E00-\\u9FA5A-Za-z0-9，,。.?？!！、；;：:~()（）<>《》'\"\"’”—_-—%_+-=/*￥％“”～……＋－＝$@ ]");
                    Matcher m = p.matcher(string);
                    string = m.replaceAll("");
                    if (!edDesc.getText().toString().equals(string)) {
                        edDesc.setText(string);
                        edDesc.setSelection(string.length());
                    }
                } else if (view == projectType) {

                    // The flag only changes when the text is a real choice, meaning it is neither
                    // empty nor the placeholder the reset writes. Restoring the placeholder
                    // therefore leaves projectFilled unchanged, so the success branch must clear
                    // it directly.
                    if (!TextUtils.isEmpty(projectType.getText().toString()) && !projectType.getText().toString().equals("选择项目")) {
                        projectFilled = s.length() > 0;
                    }

                } else if (view == questionType) {

                    // Same rule as the project label: empty text and the placeholder written by
                    // the reset leave typeFilled as it was.
                    if (!TextUtils.isEmpty(questionType.getText().toString()) && !questionType.getText().toString().equals("选择问题类型")) {
                        typeFilled = s.length() > 0;
                    }

                }


                // Submit is re-evaluated after every watched change. Any edit can therefore enable
                // the button again after onViewClicked disabled it.
                if (titleFilled && descFilled && projectFilled && typeFilled) {

                    submit.setEnabled(true);
                    submit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    submit.setEnabled(false);
                    submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }
            }
        });
    }

    /**
     * Free image slots, always 3 minus the current selection size. It is passed as the maximum
     * select count when the gallery opens.
     */
    int maxlength = 3;

    /**
     * lin_title, lin_type and lin_content are bound here but fall to the default branch and do
     * nothing.
     */
    @OnClick({R.id.submit, R.id.lin_title, R.id.lin_ques_type, R.id.lin_type, R.id.project_type, R.id.lin_content})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.lin_ques_type:
                // tag is set before the popup is shown because getChildView and the confirm
                // handler read it.
                tag = 2;
                setAddressSelectorPopup(view, tag);

                break;

            case R.id.project_type:
                tag = 1;
                setAddressSelectorPopup(view, tag);
                break;
            case R.id.submit:

                // The button is disabled right after submitting to block repeated sends. A 1003
                // reply, a successful reset followed by edits, or any watched change with all
                // flags true turns it back on.
                submmits();
                submit.setEnabled(false);
                break;
            default:

        }
    }

    /**
     * With images selected, this starts one upload per image and returns; the form itself is sent
     * later from onScuess once every upload has succeeded. With no images the form is sent at
     * once.
     */
    public void submmits() {
        if (selectList != null && selectList.size() > 0) {
            // Cleared first so that URLs from an earlier attempt do not count toward the selection
            // size.
            imagelist.clear();
            for (int i = 0; i < selectList.size(); i++) {

                // Uses the compressed path produced by the compress engine set in getShowImage. If
                // a content path cannot be resolved, the loop stops with a toast, while uploads
                // already started for earlier images still go ahead.
                String path1 = selectList.get(i).getCompressPath();

                // content:// paths are resolved to a file path first
                if (path1.startsWith("content")) {

                    Uri uri = Uri.parse(path1);
                    String realPathFromUri = getRealPathFromUri(getContext(), uri);
                    if (realPathFromUri == null) {
                        ToastUtil.showText(getContext(), "图片读取失败");
                        return;
                    }

                    File file1 = new File(realPathFromUri);

                    RequestBody requestBody2 = RequestBody.create(MediaType.parse("jpeg/jpg/png"), file1);

                    // Each image is sent as a multipart part named upload that carries the file's
                    // own name.
                    MultipartBody.Part part2 = MultipartBody.Part.createFormData("upload", file1.getName(), requestBody2);
                    YPAskQuestionPresenter.UploadFile(part2);

                } else {
                    File file1 = new File(path1);


                    RequestBody requestBody2 = RequestBody.create(MediaType.parse("jpeg/jpg/png"), file1);

                    MultipartBody.Part part2 = MultipartBody.Part.createFormData("upload", file1.getName(), requestBody2);

                    YPAskQuestionPresenter.UploadFile(part2);
                }
            }
        } else {
            setSubmit();
        }

    }

    /**
     * Looks up the DATA column for a content URI, or null when the query returns null or no rows.
     * The cursor is closed in all cases.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        String result;
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            result = cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Shows the wheel popup across the full width at 30% of the screen height, rounded, so a 2000
     * px screen gives a 600 px popup. Its contents are filled in getChildView, which reads the tag
     * field.
     */
    private void setAddressSelectorPopup(View parent, int tag) {


        DisplayMetrics dm = getResources().getDisplayMetrics();//获取屏幕的宽度和高度（像素）
        int mySreenHeight = dm.heightPixels;
        Log.e("tag", "setAddressSelectorPopup: " + mySreenHeight);

        CommonPopWindow.newBuilder()
                .setView(R.layout.activity_select_pick)
                .setAnimationStyle(R.style.pop_shop_anim)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(mySreenHeight * 0.3f))
                .setViewOnClickListener(this)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7F)
                .setBackgroundDrawable(new ColorDrawable(999999))
                .build(getContext())
                .showAsBottom(parent);

    }

    /**
     * Opens the gallery only when both storage read and write permissions are granted. Otherwise
     * it shows AuthorityDialog for those two permissions and opens nothing, so the user has to tap
     * add again after granting them.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED &&

                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED) {

                getShowImage(false, 0);
            } else {

                new AuthorityDialog("上传图片", getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
            }


        }
    };

    /**
     * When b is true, previews the current selection starting at position. When b is false, opens
     * a multi-select image gallery capped at maxlength, with a camera entry, no GIFs and
     * compression; the result arrives in onActivityResult. With two images already chosen,
     * maxlength is 1, so only one more can be picked.
     */
    private void getShowImage(boolean b, int position) {
        Log.e("tag", "getShowImage: " + maxlength);
        if (b) {
            PictureSelector.create(this)
                    .openPreview()
                    .setSelectorUIStyle(new PictureSelectorStyle())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .startActivityPreview(position, true, selectList);

        } else {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectorUIStyle(new PictureSelectorStyle())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(maxlength)
                    .setMinSelectNum(1)
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .isPreviewVideo(false)
                    .isPreviewAudio(true)
                    .isDisplayCamera(true)
                    .isPreviewZoomEffect(true)
                    .isGif(false)
                    .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                    .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                    .setCompressEngine(new ImageFileCompressEngine())
                    .forResult(188);
        }

    }

    /**
     * Returns a folder under the app-specific external files directory and creates it if needed.
     * The path is returned whether or not mkdirs succeeds, since mkdirs returns false when the
     * folder already exists.
     */
    private String getPath() {
        String path = getActivity().getExternalFilesDir("").getAbsolutePath() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a CHOOSE_REQUEST result with RESULT_OK is used. New picks are appended to
        // selectList and the free slots recomputed; for example, 1 held plus 2 picked leaves 0.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    List<LocalMedia> list;
                    list = PictureSelector.obtainSelectorList(data);

                    selectList.addAll(list);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    maxlength = 3 - selectList.size();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the whole-number part of a size string ending in "MB".
     */
    public String getEnd(String string) {
        // For example, 12.34MB splits on MB into 12.34 and then on the dot into 12, which is
        // returned. A string without the suffix gives an empty string. Both loops only ever read
        // element 0.
        if (string.endsWith("MB")) {

            String[] strings = new String[0];
            strings = string.split("MB");
            for (int i = 0; i < strings.length; i++) {


                sizeText = strings[0];
                String[] strings2 = new String[0];
                strings2 = sizeText.split("\\.");
                for (int j = 0; j < strings2.length; j++) {
                    sizeText = strings2[0];
                }
            }

            return sizeText;
        } else {
            return "";
        }

    }

    /**
     * Returns the byte count reported by available() on a new stream, or 0 when the file does not
     * exist or cannot be opened or read. Errors are printed, not thrown.
     */
    public static long getFileSize(File file) {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                size = fis.available();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * Picks the first unit whose bound the size falls below and formats the value with two
     * decimals. For example, 1536 gives 1.5, which becomes 1.50KB, and 3145728 becomes 3.00MB.
     * Zero returns 0B early, so every formatted value is at least 1 in its unit.
     */
    public static String toFileSize(long fileSize) {
        java.text.DecimalFormat df = new java.text.DecimalFormat("#.00");
        String fileSizeString;
        if (fileSize == 0) {
            return "0B";
        }
        if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }


    @Override
    public void getChildView(final PopupWindow mPopupWindow, View contentView, int layoutResId) {
        // Fills the only picker layout handled here. The title and items depend on tag, the wheel
        // gets an offset of 2 and starts at its first entry, and both scrolled names are reset so
        // an earlier pick cannot carry over.
        switch (layoutResId) {
            case R.layout.activity_select_pick:
                TextView sure = (TextView) contentView.findViewById(R.id.sure);
                TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
                TextView title = (TextView) contentView.findViewById(R.id.title);
                final WheelView addressSelector = (WheelView) contentView.findViewById(R.id.scroll);

                // Both lists are created in initYD, so this passes once setup has run. They can
                // still be empty if no reply has arrived yet.
                if (typelist != null || semesterAccblist != null) {
                    categoryName = null;
                    categoryNames = null;
                    addressSelector.setOffset(2);

                    if (tag == 1) {
                        title.setText("项目分类");
                        addressSelector.setItems(semesterAccblist);
                    } else {
                        title.setText("问题类型");

                        addressSelector.setItems(typelist);
                    }
                    addressSelector.setSeletion(0);

                    addressSelector.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                        @Override
                        public void onSelected(int selectedIndex, String item) {

                            // tag is read when the wheel reports a selection, so the name goes to
                            // the field for the wheel that is open.
                            if (tag == 1) {
                                categoryName = item;
                            } else {
                                categoryNames = item;
                            }

                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPopupWindow.dismiss();
                        }
                    });

                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPopupWindow.dismiss();


                            // The confirm handler changes nothing unless the project list has
                            // entries, whichever wheel is open.
                            if (semesterAccblist.size() > 0) {
                                if (tag == 1) {
                                    // The wheel's index includes the 2 offset rows set above, so
                                    // subtracting 2 gives the list index. For example, wheel index
                                    // 2 maps to the first entry.
                                    int index = addressSelector.getSeletedIndex() - 2;

                                    // categoryName is only set when the wheel fires onSelected; if
                                    // the user confirms without scrolling it stays empty and the
                                    // name is taken from the list at the selected index instead.
                                    // The id always comes from the list; categoryName is cleared
                                    // each time the popup opens, so the name shown matches the
                                    // id sent.
                                    if (TextUtils.isEmpty(categoryName)) {
                                        classid = semesterAccblist.get(index).getID();
                                        projectType.setText(semesterAccblist.get(index).getCategoryName().trim());
                                    } else {
                                        classid = semesterAccblist.get(index).getID();
                                        projectType.setText(categoryName.trim());
                                    }
                                    projectType.setTextColor(getResources().getColor(R.color.use_black));
                                } else if (tag == 2 && typelist.size() > 0) {
                                    int index = addressSelector.getSeletedIndex() - 2;
                                    if (TextUtils.isEmpty(categoryNames)) {
                                        // Setting empty text first leaves typeFilled unchanged,
                                        // because the watcher skips empty text; the name written
                                        // next sets the flag to true.
                                        questionId = typelist.get(index).getID();
                                        questionType.setText("");
                                        questionType.setText(typelist.get(index).getCategoryName().trim());
                                    } else {
                                        questionId = typelist.get(index).getID();
                                        questionType.setText("");
                                        questionType.setText(categoryNames.trim());
                                    }
                                    questionType.setTextColor(getResources().getColor(R.color.use_black));
                                }
                            }
                        }
                    });
                }
                break;

        }
    }

    /**
     * Sent as typ. It stays null until a question type is confirmed.
     */
    private String questionId;


    /**
     * Dispatches on the reply type. Each option list is cleared before refilling, so repeated
     * replies do not duplicate entries.
     */
    @Override
    public void onScuess(Object object) {


        if (object instanceof YPRedStatusBean) {
            YPRedStatusBean ypRedStatusBean = (YPRedStatusBean) object;

            YPRedStatusBean.DataBean data = ypRedStatusBean.getData();
            if (data != null) {

                // The type list is replaced only when the reply has at least one type; an empty
                // reply keeps the previous options. Each entry takes its name from val, and its ID
                // and state from id and order as strings.
                List<YPRedStatusBean.DataBean.TypesBean> red = data.getTypes();
                if (red != null && red.size() > 0) {
                    if (typelist != null) {
                        typelist.clear();
                    }
                    for (int i = 0; i < red.size(); i++) {
                        GetConfigReq.DatasBean semesterAcc = new GetConfigReq.DatasBean();
                        semesterAcc.setCategoryName(red.get(i).getVal());
                        semesterAcc.setID("" + red.get(i).getId());
                        semesterAcc.setState(("" + red.get(i).getOrder()));
                        typelist.add(semesterAcc);
                    }
                }


            }

        } else if (object instanceof YPProjectBean) {

            YPProjectBean ypProjectBean = (YPProjectBean) object;

            // Unlike types, the project list is cleared for any non-null list, so an empty reply
            // leaves no project options. Each entry takes its name from p_name, its ID from p_id
            // and its state from p_start.
            List<YPProjectBean.DateBean> red = ypProjectBean.getDate();
            if (red != null) {
                if (semesterAccblist != null) {
                    semesterAccblist.clear();
                }
                for (int i = 0; i < red.size(); i++) {
                    GetConfigReq.DatasBean semesterAcc = new GetConfigReq.DatasBean();
                    semesterAcc.setCategoryName(red.get(i).getP_name());
                    semesterAcc.setID("" + red.get(i).getP_id());
                    semesterAcc.setState(("" + red.get(i).getP_start()));
                    semesterAccblist.add(semesterAcc);
                }
            }

        } else if (object instanceof UploadFileBean) {

            UploadFileBean uploadFileBean = (UploadFileBean) object;
            String url = uploadFileBean.getMsg();
            // Each successful upload appends its URL, and the form is sent when the count reaches
            // the number of selected images, for example on the third of three replies. A failed
            // upload shows its message instead, so the count never reaches the target and nothing
            // is sent on that attempt.
            if (uploadFileBean.getError_code() == 0) {

                imagelist.add(uploadFileBean.getMsg());

                if (imagelist.size() == selectList.size()) {
                    setSubmit();
                }
            } else {
                Toast.makeText(getContext(), url, Toast.LENGTH_SHORT).show();
            }
            LogUtils.e(url);

        } else if (object instanceof YPRegisterClass) {
            YPRegisterClass registerClass = (YPRegisterClass) object;

            // The loading indicator shown by setSubmit is dismissed for every reply. On code 0 the
            // form returns to its starting state: texts cleared, flags false, gray placeholders,
            // images and URLs cleared, and three slots free. Code 1003 re-enables submit; any
            // other code leaves it disabled.
            dismissLoading();
            int error_code = registerClass.getErr();
            if (error_code == 0) {
                if (edTitle != null) {
                    edTitle.setText("");
                    edDesc.setText("");
                    titleFilled = false;
                    descFilled = false;
                    projectFilled = false;
                    typeFilled = false;

                    maxlength = 3;
                    questionType.setText("选择问题类型");
                    questionType.setTextColor(getResources().getColor(R.color.use_gray));
                    projectType.setText("选择项目");
                    projectType.setTextColor(getResources().getColor(R.color.use_gray));
                    if (selectList != null) {
                        selectList.clear();
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                    }
                    if (imagelist != null) {
                        imagelist.clear();
                    }
                }
                submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));


                Toast.makeText(getContext(), "提交成功", Toast.LENGTH_SHORT).show();

            } else if (error_code == 1003) {
                submit.setEnabled(true);
                Toast.makeText(getContext(), "参数错误", Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Maps the uploaded URLs to pic_url1 to pic_url3 in list order; for example, two URLs fill
     * pic_url1 and pic_url2. Exactly one, two or three URLs are mapped; any other count adds no
     * picture keys.
     */
    public void setSubmit() {
        HashMap<String, Object> pichashMap = new HashMap<>();
        if (imagelist != null && imagelist.size() > 0) {

            if (imagelist.size() == 1) {
                pichashMap.put("pic_url1", imagelist.get(0));
            } else if (imagelist.size() == 2) {
                pichashMap.put("pic_url1", imagelist.get(0));
                pichashMap.put("pic_url2", imagelist.get(1));
            } else if (imagelist.size() == 3) {
                pichashMap.put("pic_url1", imagelist.get(0));
                pichashMap.put("pic_url2", imagelist.get(1));
                pichashMap.put("pic_url3", imagelist.get(2));
            }
        }

        String title = edTitle.getText().toString().trim();
        String desc = edDesc.getText().toString().trim();
        // Both fields are checked after trimming; when both are empty, only the title message
        // shows. Nothing is sent in that case, and the button disabled by onViewClicked stays off
        // until a watched field changes.
        if (TextUtils.isEmpty(desc) || TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(title)) {
                ToastUtil.showText(getContext(), "标题不能为空");
            } else {
                ToastUtil.showText(getContext(), "内容不能为空");
            }
        } else {
            showLoading();
            pichashMap.put("title", title);
            pichashMap.put("content", desc);
            // questionId and classid are put as they are and can be null if no choice was
            // confirmed.
            pichashMap.put("typ", questionId);
            pichashMap.put("pid", classid);

            YPAskQuestionPresenter.submitquesList(returnToken(), pichashMap);
        }
    }


    /**
     * Any failure, including one from an upload, ends the loading state and is reported through
     * netError. Submit is not re-enabled here.
     */
    @Override
    public void onFaile(String error) {
        dismissLoading();
        netError(error);
        Log.e("tag", "onFaile: "+error);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_yp_ask_ques;
    }
}
