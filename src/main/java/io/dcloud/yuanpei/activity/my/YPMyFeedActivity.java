/*
 * Runs a feedback screen where the user toggles category chips, types a description and may attach
 * images, and the submit button is enabled only while at least one chip is selected and the text
 * is non-empty. On submit, each selected image is uploaded on its own through YPFeedPresenter, and
 * every reply arrives in onScuess. There the returned paths gather in imagelist until their count
 * matches selectList, and only then does setSubmits send the form with the joined chip labels, the
 * description and url1 to url3. selectList, imagelist, list and maxlength are shared across the
 * click handlers, the picker result and the network callbacks, and a successful final reply resets
 * all of them.
 */
package io.dcloud.yuanpei.activity.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.mine.GridImageAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.UploadFileBean;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.mine.YPFeedPresenter;
import io.dcloud.yuanpei.util.GlideEngine;
import io.dcloud.yuanpei.util.LogUtils;
import io.dcloud.yuanpei.util.ToastUtil;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.essentials.StringUtils;

/*
* 意见反馈
* */
public class YPMyFeedActivity extends BaseActivity implements Contract.BaseView {
    /**
     * Three-column grid that shows the chosen images through GridImageAdapter, with an add tile
     * that opens the picker.
     */
    @BindView(R.id.photo_recy)
    RecyclerView photoRecy;
    private GridImageAdapter adapter;
    /**
     * Images currently attached. The adapter renders this list, onActivityResult appends to it and
     * onItemClicks replaces it. Its size is the target that imagelist must reach before the form
     * is sent.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * Each of these five flags mirrors whether one chip is selected. getTypeDescHaveDo needs at
     * least one of them true.
     */
    boolean productBool;//商品推荐
    @BindView(R.id.product_recommendations)
    TextView productRecommendations;
    @BindView(R.id.desc)
    EditText desc;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    private boolean studyBool;
    private boolean systemyBool;
    private boolean complaintBool;
    private boolean otherBool;
    /**
     * Set from the description's length on every edit and cleared after a successful submit.
     * getTypeDescHaveDo reads the text length itself.
     */
    private boolean bool1;
    @BindView(R.id.study_recommendations)
    TextView studyRecommendations;
    @BindView(R.id.system_bug)
    TextView systemBug;
    @BindView(R.id.complaint)
    TextView complaint;
    @BindView(R.id.other)
    TextView other;
    /**
     * Labels of the selected chips, in the order they were picked. For example, picking chips
     * labelled A and then B gives "A,B" in feed_type.
     */
    private List<String> list;//存放类型
    String feedtype;
    String question_Type;
    private StringBuilder stringBuilder;
    /**
     * Sends the image uploads. With this activity as its view, replies come back through onScuess
     * or onFaile.
     */
    private YPFeedPresenter YPFeedPresenter;

    /**
     * Free image slots passed to the picker, always 3 minus the attached count. With two images
     * attached, the next gallery allows one more.
     */
    int maxlength = 3;
    /**
     * Scratch value written and returned by getEnd.
     */
    private String splitPart;
    /**
     * Server paths of the images uploaded in the current submit, in reply order. setSubmits maps
     * them to url1, url2 and url3.
     */
    private List<String> imagelist;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_yo_feed;
    }
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    /**
     * Sets the toolbar text and shows the right-hand action, which opens the feedback record list
     * through onViewClicked.
     */
    @Override
    protected void initV() {
        toolbarTitle.setText("意见反馈");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("反馈记录");
    }

    /**
     * Binds the adapter to the same selectList instance and to maxlength. onActivityResult and
     * onScuess later refresh this adapter, so this setup must run first.
     */
    @Override
    protected void initD() {
        desc.addTextChangedListener(listener(desc));
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        photoRecy.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxlength);
        photoRecy.setAdapter(adapter);
//条目点击事件
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Opens a preview only when there is something to preview, and only for items
                // whose MIME type is an image.
                if (selectList.size() > 0) {
                    String mimeType = selectList.get(position).getMimeType();
                    if (PictureMimeType.isHasImage(mimeType)) {
                        getShowImage(true, position);
                    }
                }
            }

            @Override
            public void onItemClicks(ArrayList<LocalMedia> selectList1) {
                // The adapter hands back its current list. Adopting it keeps uploads and slot
                // counts in step with what is shown. For example, three images reported as two
                // leave one slot free.
                selectList = selectList1;
                maxlength = 3 - selectList.size();
                Log.e("tag", "onItemClicks: " + selectList.size() + "---" + maxlength);
            }
        });

        //类型
        list = new ArrayList<>();

        //存放已经上传的图片
        imagelist = new ArrayList<>();

        // Created once here and reused for every upload in submmits.
        YPFeedPresenter =new YPFeedPresenter(this);
    }

//    有图片时先逐张上传，否则直接提交
    public void submmits() {
        // The spinner stays up across all uploads. It is dismissed on a failed read, an upload
        // error, a network failure or the final feedback reply.
        showLoading();
        // Every upload is started in this loop without waiting for the others. Completion is
        // detected later in onScuess by comparing imagelist with selectList.
        if (selectList != null && selectList.size() > 0) {
            // Drops paths from an earlier attempt so they are not counted toward this one.
            imagelist.clear();
            for (int s = 0; s < selectList.size(); s++) {
                String compressPath = selectList.get(s).getCompressPath();//压缩后的路径
                //content:// 形式的路径需先转换为文件路径
                if (compressPath.startsWith("content")) {
                    String realPathFromUri = getRealPathFromUri(this, Uri.parse(compressPath));
                    if (realPathFromUri == null) {
                        dismissLoading();
                        ToastUtil.showText(this, "图片读取失败");
                        return;
                    }
                    File file = new File(realPathFromUri);
                    // Sends the file body under the form field "upload" with the file's own name.
                    RequestBody requestFile = RequestBody.create(MediaType.parse("jpeg/jpg/png"), file);
                    //用requestFile封装一个MultipartBody.Part
                    MultipartBody.Part body = MultipartBody.Part.createFormData("upload", file.getName(), requestFile);
                    YPFeedPresenter.UploadFile( body);
                } else {
                    //普通文件路径
                    File file = new File(compressPath);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("jpeg/jpg/png"), file);
                    //用requestFile封装一个MultipartBody.Part
                    MultipartBody.Part body = MultipartBody.Part.createFormData("upload", file.getName(), requestFile);
                    YPFeedPresenter.UploadFile( body);
                }
            }
        } else {
//            直接调用接口
            setSubmits();
        }
    }

    /**
     * Builds the feedback form. One to three uploaded paths become url1 to url3 in reply order;
     * for example, two paths fill url1 and url2. The chip labels are joined with commas into
     * feed_type and the description goes into feed_descs.
     */
    private void setSubmits() {
        HashMap<String, Object> map = new HashMap<>();
//        已上传的图片地址
        if (imagelist != null && imagelist.size() > 0) {
            if (imagelist.size() == 1) {
                map.put("url1", imagelist.get(0));
            } else if (imagelist.size() == 2) {
                map.put("url1", imagelist.get(0));
                map.put("url2", imagelist.get(1));
            } else if (imagelist.size() == 3) {
                map.put("url1", imagelist.get(0));
                map.put("url2", imagelist.get(1));
                map.put("url3", imagelist.get(2));
            }
        }
        String join = StringUtils.join(list, ",");
        // A separate presenter is used here, but it also gets this activity as its view, so the
        // reply still lands in onScuess.
        YPFeedPresenter  presenter = new YPFeedPresenter(this);
        map.put("feed_type", join);
        map.put("feed_descs", desc.getText().toString());
        Log.e("tag", "setSubmits: "+map.toString() );
        // The token comes from BaseActivity's returnToken.
        presenter.addfeed(returnToken(), map);
    }

    /**
     * Only the description field reacts. After each edit it records whether the text is non-empty
     * and re-evaluates the submit button.
     */
    private TextWatcher listener(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                if (view == desc) {
                    bool1 = editable.length() > 0;
                    getTypeDescHaveDo();
                }
            }

        };
    }

    /*
     * 设置提交按钮是否可用
     * */
    public void setSubmit(boolean bool) {
        if (bool) {
            submit.setEnabled(true);
            submit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
        } else {
            submit.setEnabled(false);
            submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
        }
    }
    @OnClick({  R.id.system_bug,R.id.product_recommendations,R.id.complaint,
            R.id.study_recommendations,R.id.other,R.id.submit,R.id.toolbar_right_test,R.id.im_back })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.system_bug://系统漏洞
                setSystem();
                getTypeDescHaveDo();
                break;
            case R.id.product_recommendations://商品推荐
                setProduct();
                getTypeDescHaveDo();
                break;
            case R.id.complaint://投诉
                setComplaint();
                getTypeDescHaveDo();
                break;
            case R.id.study_recommendations://培丰技巧
                setStudy();
                getTypeDescHaveDo();
                break;
            case R.id.other://其他
                setOther();
                getTypeDescHaveDo();
                break;
            case R.id.submit://提交
                //选择图片上传，没有选择图片进行提交
                submmits();
                break;
            case R.id.toolbar_right_test://反馈记录
                IntentClass(YPMyFeedListActivity.class);
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * 判断按钮是否可点击
     *
     * @return
     */
    public boolean getTypeDescHaveDo() {
        int length = desc.getText().length();
        if (productBool == true || studyBool == true || systemyBool == true || complaintBool == true || otherBool==true) {
            if (length > 0) {
                setSubmit(true);
                return true;
            } else {
                setSubmit(false);
            }
        } else {
            setSubmit(false);
        }

        return false;
    }

    //商品推荐
    public void setProduct() {
        String product = productRecommendations.getText().toString();
        if (productBool) {//改为false
            productBool = false;
            productRecommendations.setBackground(getResources().getDrawable(R.drawable.btn_gray_four));
            productRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
            list.remove(product);
        } else {
            productRecommendations.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            productRecommendations.setTextColor(getResources().getColor(R.color.white));
            productBool = true;
            list.add(product);
        }
    }

    //培丰技巧
    public void setStudy() {
        String product = studyRecommendations.getText().toString();
        if (studyBool) {//改为false
            studyBool = false;
            studyRecommendations.setBackground(getResources().getDrawable(R.drawable.btn_gray_four));
            studyRecommendations.setTextColor(getResources().getColor(R.color.dataApp));

            list.remove(product);
        } else {
            studyRecommendations.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            studyRecommendations.setTextColor(getResources().getColor(R.color.white));
            studyBool = true;
            list.add(product);
        }
    }

    //系统漏洞
    public void setSystem() {
        String product = systemBug.getText().toString();
        if (systemyBool) {//改为false
            systemyBool = false;

            systemBug.setBackground(getResources().getDrawable(R.drawable.btn_gray_four));
            systemBug.setTextColor(getResources().getColor(R.color.dataApp));
            list.remove(product);
        } else {
            systemBug.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            systemBug.setTextColor(getResources().getColor(R.color.white));
            systemyBool = true;
            list.add(product);
        }
    }

    //投诉
    public void setComplaint() {
        String product = complaint.getText().toString();
        if (complaintBool) {//改为false
            complaintBool = false;

            complaint.setBackground(getResources().getDrawable(R.drawable.btn_gray_four));
            complaint.setTextColor(getResources().getColor(R.color.dataApp));
            list.remove(product);
        } else {
            complaint.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            complaint.setTextColor(getResources().getColor(R.color.white));
            complaintBool = true;
            list.add(product);
        }
    }
//    其他
    public void setOther() {
        String product = other.getText().toString();
        if (otherBool) {//改为false
            otherBool = false;

            other.setBackground(getResources().getDrawable(R.drawable.btn_gray_four));
            other.setTextColor(getResources().getColor(R.color.dataApp));
            list.remove(product);
        } else {
            other.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            other.setTextColor(getResources().getColor(R.color.white));
            otherBool = true;
            list.add(product);
        }
    }

    /**
     * 图片选择
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (ContextCompat.checkSelfPermission(YPMyFeedActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(YPMyFeedActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(YPMyFeedActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                getShowImage(false, 0);
            } else {
                AuthorityDialog authorityDialog = new AuthorityDialog("上传图片", YPMyFeedActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                authorityDialog.show();
            }

        }
    };

    /**
     * With bool true, it previews selectList starting at index. With bool false, it opens a
     * multi-select image gallery capped at maxlength, with a camera tile and no GIFs. The compress
     * engine fills the compressPath that submmits reads. Request code 188 is what onActivityResult
     * matches.
     */
    private void getShowImage(boolean bool, int index) {
        Log.e("tag", "getShowImage: " + maxlength);
        if (bool) {
            PictureSelector.create(this)
                    .openPreview()
                    .setSelectorUIStyle(new PictureSelectorStyle())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .startActivityPreview(index, true, selectList);
        } else {
            // 进入相册
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectorUIStyle(new PictureSelectorStyle())//系统样式设置
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(maxlength)// 最大图片选择数量 int
                    .setMinSelectNum(1)// 最小选择数量 int
                    .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                    .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                    .setSelectionMode(2)// 多选
                    .isPreviewImage(true)// 是否可预览图片 true or false
                    .isPreviewVideo(false)// 是否可预览视频 true or false
                    .isPreviewAudio(true)
                    .isDisplayCamera(true) // 是否显示拍照按钮 true or false
                    .isPreviewZoomEffect(true) // 图片列表点击 缩放效果
                    .isGif(false)// 是否显示gif图片 true or false

                    .setCompressEngine(new ImageFileCompressEngine())

                    .forResult(188);
        }
    }

    /**
     * 压缩图片存放目录
     */
    private String getPath() {
        String path = getExternalFilesDir("").getAbsolutePath() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    /**
     * Reads the DATA column of the first row for the URI. It returns null when the query gives no
     * cursor or no row. The finally block closes the cursor on every path, including the early
     * return.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * New picks are appended rather than replacing earlier ones. The slots are then recomputed;
     * for example, one attached plus two picked leaves 0. Finally the submit button is re-checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                ArrayList<LocalMedia> selectList1 = PictureSelector.obtainSelectorList(data);
                selectList.addAll(selectList1);
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                maxlength = 3 - selectList.size();
                getTypeDescHaveDo();
            }
        }
    }

    /**
     * For text ending in "MB", takes the part before "MB" and returns its last dot-separated
     * piece. For example, "12.34MB" gives "12.34", then "12" and "34", and returns "34". Any other
     * text returns "".
     */
    public String getEnd(String size) {
        if (size.endsWith("MB")) {//判断字符串是否以MB结束
            String[] split = size.split("MB");
            for (int i = 0; i < split.length; i++) {
                // 取.分隔后的最后一段
                splitPart = split[0];
                String[] parts = splitPart.split("\\.");
                for (int j = 0; j < parts.length; j++) {
                    splitPart = parts[j];
                }

            }
            return splitPart;
        } else {
            return "";

        }
    }

    /**
     * Uses available() on a freshly opened stream as the size. It returns 0 when the file is
     * missing or the stream can't be opened or read.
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
     * Scales by powers of 1024 and formats with "#.00". For example, 1536 becomes 1.5 and then
     * "1.50KB", and 500 becomes "500.00B". A size of 0 short-circuits to "0B".
     */
    public static String toFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        String wrongSize = "0B";
        if (fileS == 0) {
            return wrongSize;
        }
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * Clears all five chip flags and restores their grey look. It leaves list untouched, which
     * onScuess clears on its own.
     */
    public void setDefalut() {
        systemyBool = false;

        systemBug.setBackground(getResources().getDrawable(R.drawable.btn_gray_four));
        systemBug.setTextColor(getResources().getColor(R.color.dataApp));

        complaintBool = false;

        complaint.setBackground(getResources().getDrawable(R.drawable.btn_gray_four));
        complaint.setTextColor(getResources().getColor(R.color.dataApp));

        studyBool = false;
        studyRecommendations.setBackground(getResources().getDrawable(R.drawable.btn_gray_four));
        studyRecommendations.setTextColor(getResources().getColor(R.color.dataApp));

        productBool = false;
        productRecommendations.setBackground(getResources().getDrawable(R.drawable.btn_gray_four));
        productRecommendations.setTextColor(getResources().getColor(R.color.dataApp));

        otherBool = false;
        other.setBackground(getResources().getDrawable(R.drawable.btn_gray_four));
        other.setTextColor(getResources().getColor(R.color.dataApp));
    }

    /**
     * Handles two reply types: YPRegisterClass answers the feedback form, and UploadFileBean
     * answers one image upload.
     */
    @Override
    public void onScuess(Object o) {
        if (o instanceof YPRegisterClass) {
            YPRegisterClass bean = (YPRegisterClass) o;
            int error_code = bean.getErr();//错误码
            String msg = bean.getMsg();//返回值
            if (error_code == 0) {
                dismissLoading();
                // The bound views may already be gone if the reply arrives after the screen is
                // torn down; in that case only the toast below is shown.
                if (null != productRecommendations) {
                    bool1 = false;
                    // Restores all three picker slots, since the attachments are cleared just
                    // below.
                    maxlength = 3;
                    desc.setText("");
                    setDefalut();
                    if (null != list) list.clear();
                    if (null != selectList) {
                        selectList.clear();
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                    }
                    if (null != imagelist) imagelist.clear();

                }
                if (null != submit) {
                    submit.setEnabled(false);
                    submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }
                ToastUtil.showText(this,"提交成功");
            } else {
                dismissLoading();
                ToastUtil.showText(this, msg);
            }
        }
        // On success, the upload reply carries the stored image path in its msg field.
        if (o instanceof UploadFileBean) {
            UploadFileBean bean = (UploadFileBean) o;
            String msg = bean.getMsg();
            int error_code = bean.getError_code();
            if (error_code == 0) {
                imagelist.add(bean.getMsg());//图片路径
                // Only the reply that brings imagelist up to the attached count triggers the form.
                // If any upload fails, the counts never match and no form is sent.
                if (imagelist.size() == selectList.size()) {
//                    图片数量一致上传成功，调用反馈接口
                    setSubmits();
                }
            } else {
                dismissLoading();
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
            LogUtils.e(msg);
        }
    }

    /**
     * Hides the spinner and passes the error text to BaseActivity's netError.
     */
    @Override
    public void onFaile(String err) {
        dismissLoading();
        Log.e("tag", "onFaile: " + err);
        netError(err);
    }
}
