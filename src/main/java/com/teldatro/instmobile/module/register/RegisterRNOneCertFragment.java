/*
 * Lets the user supply one certificate image from the gallery or the camera, shows a downscaled
 * preview, keeps it as a named base64 entry and uploads the collected entries when the next button
 * is pressed. A click on the upload area opens a source dialog whose listeners receive this
 * fragment and the view id; startPickImage and openCamera turn that id into a request code, and
 * onActivityResult sends each code to the gallery, camera or crop handling. Both converUriToPath
 * variants write the shared tempImagePath and feed uploadFiles through addUploadFile. A successful
 * upload reported to onResult clears the registration data, marks the profile complete and leaves
 * for TransferActivity.
 */
package com.teldatro.instmobile.module.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brilevan.base.component.activity.BaseFragment;
import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.graph.ImageUtil;
import com.brilevan.common.utils.storage.FileUtils;
import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.common.utils.view.WidgetUtil;
import com.brilevan.common.view.dialog.SquareProgressDialog;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.InstApplication;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.utils.DialogUtil;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.main.TransferActivity;
import com.teldatro.instmobile.module.register.manager.RegisterManager;
import com.teldatro.instmobile.module.register.model.MultiUploadFile;
import com.teldatro.instmobile.module.register.model.UploadFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Deprecated
public class RegisterRNOneCertFragment extends BaseFragment implements View.OnClickListener, BusCallback {
    View uploadUniteView;
    /**
     * Created when an upload starts in onClick and hidden in onResult, whatever the result.
     */
    SquareProgressDialog loadingDialog;
    ImageView uniteSocietyImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        View v = inflater.inflate(R.layout.register_realname_one_cert, container, false);
        uploadUniteView = v.findViewById(R.id.rl_upload_unite);
        uniteSocietyImage = (ImageView) v.findViewById(R.id.unite_society_code_iv);
        View nextBtn = v.findViewById(R.id.next_btn);
        uploadUniteView.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_upload_unite: {
                // The view id is passed on so the chosen source can later be mapped to a request
                // code in startPickImage or openCamera.
                showPicSourceDialog(v.getId());
                break;
            }
            case R.id.next_btn: {
                // The list only gains entries through addUploadFile after an image has been
                // decoded, so an empty list means no usable picture was chosen yet.
                if (!uploadFiles.isEmpty()) {
                    loadingDialog=WidgetUtil.showLoading(getActivity());
                    MultiUploadFile multiUploadFile = new MultiUploadFile();
                    multiUploadFile.setImages(uploadFiles);
                    // This fragment is passed as the BusCallback, so the outcome of the upload
                    // arrives in onResult.
                    RegisterManager.getInstance().uploadFile(multiUploadFile, this);
                } else {
                    // Shows a prompt asking the user to choose the certificate image first.
                    ToastUtils.show(getActivity(), "请选择上证件图片!");
                }
                break;
            }
        }
    }

    /**
     * 从图库中获取图片
     *
     * @param resultCode
     * @param uploadS
     * @param data
     */
    private void onGalleryResult(int resultCode, ImageView uploadS, Intent data, String fileName) {
        // tempImagePath is cleared before conversion so that a null afterwards shows
        // converUriToPath never reached its assignment, for example after an exception; the
        // earlier path is then restored and an error toast shown.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String previousPath = tempImagePath;
            tempImagePath = null;
            converUriToPath(uri, uploadS, fileName);
            if (tempImagePath == null) {
                tempImagePath = previousPath;
                ToastUtils.show(getActivity(), "相册选择图片错误");
            }
        }
    }

    /**
     * 从照相机获取图片
     *
     * @param resultCode
     * @param data
     */
    private void onCameraResult(int resultCode, ImageView uploadS, Intent data, String fileName) {
        if (resultCode == Activity.RESULT_OK) {
            // Rebuilds the same DCIM path that openCamera passed as EXTRA_OUTPUT, so the camera's
            // full-size file is read from there rather than from the result intent.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + fileName);
            converUriToPath(file, uploadS, fileName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code below is one of the constants declared in this class, so results for
        // any other code fall through the switch untouched.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_UNITE_GALLERY: {
                onGalleryResult(resultCode, uniteSocietyImage, data, uniteSocietyFileName);
                break;
            }
            case REQUEST_CODE_UNITE_CAMERA: {
                onCameraResult(resultCode, uniteSocietyImage, data, uniteSocietyFileName);
                break;
            }
            /**从原生相机获取*/
            case CAMERA_WITH_DATA:
                // The 320 by 320 crop from startPhotoZoom arrives as a Bitmap under the "data"
                // extra because that request asks for return-data.
                if (resultCode == Activity.RESULT_OK) {
                    // 剪切图片返回
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap bitmap = extras.getParcelable("data");
                        handleCroppedBitmap(bitmap);
                    }
                }
                break;
            // The temporary copy is deleted before the result code is checked, so it is removed
            // even when the user cancels.
            case REQUEST_CODE_TEMP:
                //删除临时文件
                FileUtils.deleteTempFile(tempImagePath);
                // 剪切图片返回
                if (resultCode == Activity.RESULT_OK) {
                    // The returned "image-path" extra is loaded straight into the preview; this
                    // branch does not add anything to uploadFiles.
                    String path = data.getStringExtra("image-path");
                    Drawable faceKeyDrawable = Drawable.createFromPath(path);
                    uniteSocietyImage.setImageDrawable(faceKeyDrawable);
                    uniteSocietyImage.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Request codes must differ from one another, because onActivityResult tells the four result
     * kinds apart only by these values.
     */
    public static final int REQUEST_CODE_UNITE_CAMERA = 114;
    public static final int REQUEST_CODE_UNITE_GALLERY = 104;
    public static final int CAMERA_WITH_DATA = 124;
    public static final int REQUEST_CODE_TEMP = 134;

    /**
     * The view id travels into both dialog listeners together with this fragment.
     */
    public void showPicSourceDialog(int resId) {
        DialogUtil.showSelectCameraDialog(getActivity(), new RegisterRNOneCertConfirmListener(this, resId), new RegisterRNOneCertRetryListener(this, resId));

    }

    /**
     * 调用图库获取证件图片
     *
     * @param resId 被选中的不同卡单元Id,这里唯一一次使用了资源ID来区分是哪个卡的图片,
     *              一证三码,三证三码,三证一码都可以作为参数动态传入
     */
    final void startPickImage(int resId) {
        // Only the upload area's id is mapped; for any other id the request code stays 0, which no
        // case in onActivityResult handles.
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        int requestCode = 0;
        switch (resId) {
            case R.id.rl_upload_unite: {
                requestCode = REQUEST_CODE_UNITE_GALLERY;
                break;
            }
        }
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, requestCode);
    }

    /**
     * Absolute path of the latest small_ copy in DCIM; set by both converUriToPath variants and
     * deleted when a REQUEST_CODE_TEMP result arrives.
     */
    private String tempImagePath = "";

    /**
     * 调用相机获取证件图片
     *
     * @param resId 被选中的不同卡单元Id,这里唯一一次使用了资源ID来区分是哪个卡的图片,
     *              一证三码,三证三码,三证一码都可以作为参数动态传入
     */
    @SuppressLint("NewApi")
    final void openCamera(int resId) {
        // For the upload area the camera writes to DCIM/unite_society.jpeg, the same path
        // onCameraResult later opens.
        String filename = "";
        int requestCode = 0;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 下面这句指定调用相机拍照后的照片存储的路径
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        switch (resId) {
            case R.id.rl_upload_unite: {
                filename = uniteSocietyFileName;
                requestCode = REQUEST_CODE_UNITE_CAMERA;
                break;
            }
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path, filename)));
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, requestCode);
    }

    /**
     * 从原生相机获取图片时,裁剪图片
     *
     * @param uri 图片的资源标示
     */
    @Deprecated
    public void startPhotoZoom(Uri uri) {

        // A null uri returns at once, so no crop request is started.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪 true:可以裁剪
        intent.putExtra("crop", "true");
        // X方向上的比例:
        intent.putExtra("aspectX", 1);
        // Y方向上的比例
        intent.putExtra("aspectY", 1);
        // 裁剪区的宽
        intent.putExtra("outputX", 320);
        // 裁剪区的高
        intent.putExtra("outputY", 320);
        // 是否将数据保留在Bitmap中返回
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CAMERA_WITH_DATA);
    }

    /**
     * Used as the camera file name, as the suffix of the small_ copy and as the upload entry name,
     * which is what addUploadFile compares.
     */
    private String uniteSocietyFileName = "unite_society.jpeg";
    /**
     * Holds at most one entry per name, because addUploadFile removes earlier entries with the
     * same name before adding.
     */
    List<UploadFile> uploadFiles = new ArrayList<>();
    /**
     * Pixel limit for the longer side of a decoded image; larger images get a power-of-two sample
     * size.
     */
    final int maxImageSize = 2048;

    /**
     * Decodes in two passes: first only the bounds to pick a sample size, then the full bitmap
     * from the copy written to DCIM/small_ plus the file name. The preview, tempImagePath and the
     * upload entry are set only if every step before them succeeds.
     */
    public void converUriToPath(File file, ImageView view, String filename) {

        InputStream is = null;
        InputStream fis = null;
        try {
            BitmapFactory.Options op = new BitmapFactory.Options();
            int inSampleSize = 1;
            is = new FileInputStream(file);
            BitmapFactory.Options sampleOp = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and
            // allocates no pixels.
            sampleOp.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, sampleOp);
            // The bounds pass consumes the stream, so fresh streams are opened for the copy and
            // the real decode.
            is.close();
            if (sampleOp.outHeight > maxImageSize || sampleOp.outWidth > maxImageSize) {
                // Rounds log base one half of limit over longer side, then raises 2 to it. A 5000
                // px side gives 2048/5000 = 0.41, log ratio 1.29, rounded 1, sample 2, so 2500 px;
                // 8192 px gives 0.25, 2, sample 4, so 2048 px; 2500 px gives 0.29, rounded 0,
                // sample 1, so it stays at 2500.
                inSampleSize = (int) Math.pow(2.0D, (int) Math.round(Math.log(maxImageSize
                        / (double) Math.max(sampleOp.outHeight, sampleOp.outWidth)) /
                        Math.log(0.5D)));
            }
            op.inSampleSize = inSampleSize;
            fis = new FileInputStream(file);
            File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File smallFile = new File(appDir + "/small_" + filename);
            FileUtils.inputstreamtofile(fis, smallFile);
            // Set only after the copy has been written, and the bitmap is then decoded from that
            // copy rather than from the original file.
            tempImagePath = smallFile.getAbsolutePath();
            is = new FileInputStream(tempImagePath);
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, op);
            view.setVisibility(View.VISIBLE);
            view.setImageBitmap(bitmap);
            // The upload data is built from the decoded, sampled bitmap, not from the bytes of
            // either file.
            String imageString = ImageUtil.BitmapToBase64Str(bitmap);
            UploadFile sh = new UploadFile();
            sh.setName(filename);
            sh.setData(imageString);
            addUploadFile(sh);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ioE) {
            ioE.printStackTrace();
        } finally {
            // Both streams are closed here, because a failure can leave either one open.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same two-pass decode for a content uri, but the bitmap is decoded and shown before the copy
     * is written. If writing the copy throws, the preview is already updated while tempImagePath
     * stays as the caller left it and no upload entry is added.
     */
    public void converUriToPath(Uri imageUri, ImageView view, String fileName) {
        InputStream is = null;
        try {
            BitmapFactory.Options op = new BitmapFactory.Options();
            int inSampleSize = 1;
            is = InstApplication.getContext().getContentResolver().openInputStream(imageUri);
            BitmapFactory.Options sampleOp = new BitmapFactory.Options();
            sampleOp.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, sampleOp);
            is.close();
            if (sampleOp.outHeight > maxImageSize || sampleOp.outWidth > maxImageSize) {
                inSampleSize = (int) Math.pow(2.0D, (int) Math.round(Math.log(maxImageSize
                        / (double) Math.max(sampleOp.outHeight, sampleOp.outWidth)) / Math.log(0.5D)));
            }
            op.inSampleSize = inSampleSize;
            is = InstApplication.getContext().getContentResolver().openInputStream(imageUri);
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, op);
            view.setVisibility(View.VISIBLE);
            view.setImageBitmap(bitmap);
            //保存图片
            File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File smallFile = new File(appDir, "small_" + fileName);
            // The decode stream is closed before a third stream is opened for copying, since the
            // finally block closes only the stream last held in is.
            is.close();
            is = InstApplication.getContext().getContentResolver().openInputStream(imageUri);
            FileUtils.inputstreamtofile(is, smallFile);
            tempImagePath = smallFile.getAbsolutePath();
            String imageString = ImageUtil.BitmapToBase64Str(bitmap);
            UploadFile sh = new UploadFile();
            sh.setName(fileName);
            sh.setData(imageString);
            addUploadFile(sh);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ioE) {
            ioE.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void handleCroppedBitmap(Bitmap bitmap) {
    }

    /**
     * Removal goes through the iterator so the list can change while it is walked. With one entry
     * named unite_society.jpeg, adding a new one of that name removes the old entry and appends
     * the new, leaving one.
     */
    private void addUploadFile(UploadFile sh) {
        Iterator<UploadFile> iterator = uploadFiles.iterator();
        while (iterator.hasNext()) {
            UploadFile uploadFile = iterator.next();
            if (uploadFile.getName().equals(sh.getName())) {
                iterator.remove();
            }
        }
        uploadFiles.add(sh);
    }

    @Override
    public void onResult(BusResult result) {
        HtfNetUtils.dealErrorResult(result,getActivity());
        WidgetUtil.hideProgressDlg(loadingDialog);
        if (HtfNetUtils.isSuccessed(result)) {
            uploadFiles.clear();
            ToastUtils.show(getActivity(), "上传成功啊!!!");
            RegisterManager.getInstance().setRegisterInfo(null);
            AccountManager.getInstance().setProfileCompleted(true);
            goHome();
        }
    }

    /**
     * Starts TransferActivity as a single-top main intent, then calls InstApplication.exitApp and
     * finishes the host activity, in that order.
     */
    public void goHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(getActivity().getApplication(), TransferActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        InstApplication.exitApp();
        getActivity().finish();
    }
}
