/*
 * Lets the user fill three fixed picture slots from the gallery or the camera, shows each chosen
 * picture and uploads all three together through RegisterManager. A slot click opens a source
 * dialog whose listeners receive this fragment and the slot's view id. The picture comes back
 * through onActivityResult, keyed by request code. One of the two converUriToPath overloads then
 * downsamples it, copies it into the cache, shows it and stores it as a Base64 UploadFile in
 * uploadFiles, keyed by file name. The next button sends the list only when it holds three
 * entries, and a successful reply in onResult clears the registration state and leaves for the
 * home screen.
 */
package com.teldatro.instmobile.module.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
public class RegisterRNThreeCertFragment extends BaseFragment implements View.OnClickListener, BusCallback {

    /**
     * Clickable rows, one per slot; onClick and the request-code switches tell the slots apart by
     * these views' ids.
     */
    View instIdnoLayout, idnoLayout, bankFileLayout;

    ImageView instIdnoImage, legalIdnoImage, bankFileImage;

    SquareProgressDialog progressDialog;

    /**
     * Pixel limit for the longer side of a decoded picture; anything larger is subsampled by a
     * power of two in converUriToPath.
     */
    final int maxImageSize = 2048;

    /**
     * Fixed per-slot names: each is the camera output file name, the suffix of the cached copy and
     * the UploadFile name that addUploadFile deduplicates on.
     */
    private String instIdnoFileName = "inst_instidno.jpeg";
    private String idnoFileName = "inst_idno.jpeg";
    private String bankFileName = "inst_bankfile.jpeg";

    /**
     * Absolute path of the last cached copy, set only after a copy succeeds; onPickImageResult
     * relies on that to detect a failed conversion, and request 130 deletes the file.
     */
    private String tempFilePath = "";

    /**
     * At most one entry per slot name, because addUploadFile replaces an existing entry with the
     * same name.
     */
    List<UploadFile> uploadFiles = new ArrayList<UploadFile>();

    public RegisterRNThreeCertFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.register_realname_three_cert, container, false);

        instIdnoLayout = v.findViewById(R.id.rl_upload_instidno);
        idnoLayout = v.findViewById(R.id.rl_upload_idno);
        bankFileLayout = v.findViewById(R.id.rl_upload_bankfile);

        instIdnoImage = (ImageView) v.findViewById(R.id.instidno_image_tv);
        legalIdnoImage = (ImageView) v.findViewById(R.id.legal_idno_iv);
        bankFileImage = (ImageView) v.findViewById(R.id.bank_file_iv);

        View nextBtn = v.findViewById(R.id.next_btn);

        instIdnoLayout.setOnClickListener(this);
        idnoLayout.setOnClickListener(this);
        bankFileLayout.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                // An empty list and a partial list get different toasts; only a full set of three
                // reaches the upload.
                if (uploadFiles.isEmpty()) {
                    ToastUtils.show(getActivity(), "请选择上证件图片!");
                    return;
                }
                MultiUploadFile param = new MultiUploadFile();
                param.setImages(uploadFiles);

                // The three slot names differ, so size 3 means every slot has a picture; picking
                // the same slot twice still leaves one entry for it.
                if (uploadFiles.size() == 3) {
                    // The dialog is kept in a field so onResult can hide it when the upload reply
                    // arrives.
                    progressDialog = WidgetUtil.showLoading(getActivity());
                    RegisterManager.getInstance().uploadFile(param, this);
                } else {
                    ToastUtils.show(getActivity(), "三证必须同时上传!!");
                }
                break;
            case R.id.rl_upload_instidno:
                showPicSourceDialog(v.getId());
                break;
            case R.id.rl_upload_idno:
                showPicSourceDialog(v.getId());
                break;
            case R.id.rl_upload_bankfile:
                showPicSourceDialog(v.getId());
                break;
        }
    }

    /**
     * Gallery results arrive as a content Uri in the Intent; a cancelled pick leaves the slot and
     * the list unchanged.
     */
    private void onPickImageResult(int resultCode, ImageView imageView, Intent data, String imageName) {
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // Cleared first, so a path left by an earlier pick cannot hide a failure in this
            // conversion.
            tempFilePath = "";
            converUriToPath(uri, imageView, imageName);
            // converUriToPath sets the path only after the copy succeeds, so an empty path here
            // means decoding or copying failed and nothing was queued.
            if (tempFilePath.isEmpty()) {
                ToastUtils.show(getActivity(), "相册选择图片错误");
            }
        }
    }

    /**
     * The camera wrote the picture to the file given in startCamera, so the result is rebuilt from
     * the same directory and slot name and the Intent data goes unused.
     */
    private void onCameraResult(int resultCode, ImageView imageView, Intent data, String imageName) {
        if (resultCode == Activity.RESULT_OK) {
            File tempFile = new File(getCaptureDir(), imageName);
            converUriToPath(tempFile, imageView, imageName);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 101-103 are gallery picks and 111-113 camera shots for the three slots; 120 and
        // 130 are handled separately, and any other code is ignored.
        switch (requestCode) {
            case 101:
                onPickImageResult(resultCode, instIdnoImage, data, instIdnoFileName);
                break;
            case 102:
                onPickImageResult(resultCode, legalIdnoImage, data, idnoFileName);
                break;
            case 103:
                onPickImageResult(resultCode, bankFileImage, data, bankFileName);
                break;
            case 111:
                onCameraResult(resultCode, instIdnoImage, data, instIdnoFileName);
                break;
            case 112:
                onCameraResult(resultCode, legalIdnoImage, data, idnoFileName);
                break;
            case 113:
                onCameraResult(resultCode, bankFileImage, data, bankFileName);
                break;
            case 120:
                // get the returned data
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // get the cropped bitmap
                        Bitmap thePic = extras.getParcelable("data");
                        onCropResult(thePic);
                    }
                }
                break;
            case 130:
                // Runs before the result check, so the cached copy is deleted even when the
                // request was cancelled; on success the returned path is shown in the first slot
                // only.
                FileUtils.deleteTempFile(tempFilePath);
                if (resultCode == Activity.RESULT_OK) {
                    String path = data.getStringExtra("image-path");
                    Drawable drawable = BitmapDrawable.createFromPath(path);
                    instIdnoImage.setImageDrawable(drawable);
                    instIdnoImage.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * The listeners receive this fragment and the slot's view id; startPickImage and startCamera
     * both map such an id back to a slot.
     */
    public void showPicSourceDialog(int viewId) {
        DialogUtil.showSelectCameraDialog(getActivity(),
            new RegisterRNThreeCertConfirmListener(this, viewId), new RegisterRNThreeCertRetryListener(this, viewId));
    }

    final void startPickImage(int viewId) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // An id that matches no slot leaves code 0, which onActivityResult has no case for, so
        // that result is dropped.
        int request_code = 0;
        switch (viewId) {
            case R.id.rl_upload_instidno:
                request_code = 101;
                break;
            case R.id.rl_upload_idno:
                request_code = 102;
                break;
            case R.id.rl_upload_bankfile:
                request_code = 103;
                break;
        }
        startActivityForResult(intent, request_code);
    }

    @SuppressLint("NewApi")
    final void startCamera(int viewId) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File sDCardDir = getCaptureDir();

        // An unmatched id leaves an empty name and code 0, and onActivityResult ignores code 0.
        String imageName = "";
        int requestCode = 0;

        switch (viewId) {
            case R.id.rl_upload_instidno:
                requestCode = 111;
                imageName = instIdnoFileName;
                break;
            case R.id.rl_upload_idno:
                requestCode = 112;
                imageName = idnoFileName;
                break;
            case R.id.rl_upload_bankfile:
                requestCode = 113;
                imageName = bankFileName;
                break;
        }
        // The camera writes its full-size picture to this path; onCameraResult later reads from
        // the same directory and name, so the two must stay in step.
        File file = new File(sDCardDir, imageName);
        Uri uri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, requestCode);
    }

    public void startPhotoZoom(Uri uri) {
        // call the standard crop action intent (the user device may not
        // support it)
        if (uri != null) {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            // indicate image type and Uri
            cropIntent.setDataAndType(uri, "image/*");
            // set crop properties
            cropIntent.putExtra("crop", "true");
            // indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            // indicate output X and Y
            cropIntent.putExtra("outputX", 320);
            // Asks for a square 320x320 crop returned as a Bitmap in the "data" extra, which
            // request 120 in onActivityResult reads.
            cropIntent.putExtra("outputY", 320);
            // retrieve data on return
            cropIntent.putExtra("return-data", true);
            // start the activity - we handle returning in onActivityResult
            startActivityForResult(cropIntent, 120);
        }
    }

    private void onCropResult(Bitmap bitmap) {
    }

    /**
     * App-specific external Pictures directory, shared by startCamera and onCameraResult.
     */
    private File getCaptureDir() {
        return InstApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * Downsamples the image file, keeps a small copy in the app cache, shows it and queues it for upload.
     */
    public void converUriToPath(File file, ImageView image, String imageName) {
        InputStream inputStream = null;
        InputStream inputStream2 = null;
        // A factor of 1 keeps full resolution; it changes only when a side exceeds maxImageSize.
        int factor = 1;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // This first pass reads only the width and height, so the factor can be chosen before
            // any pixels are loaded.
            o.inJustDecodeBounds = true;
            inputStream2 = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream2, null, o);
            inputStream2.close();
            if (o.outHeight > maxImageSize || o.outWidth > maxImageSize) {
                // The factor is 2 raised to round(log base 0.5 of maxImageSize / longer side). For
                // 5000x3000, 2048/5000 = 0.41 gives an exponent of 1.29, rounded to 1, so the
                // factor is 2 and the result is about 2500x1500. For an 8000-pixel side the
                // exponent is 1.97, rounded to 2, so the factor is 4.
                factor = (int) Math.pow(2, (int) Math.round(Math.log(maxImageSize / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = factor;
            inputStream = new FileInputStream(file);
            File cacheDir = InstApplication.getContext().getCacheDir();
            File smallFile = new File(cacheDir, "small_" + imageName);
            // The whole original is copied first, and the subsampled Bitmap is then decoded from
            // this cache copy rather than from the camera file.
            FileUtils.inputstreamtofile(inputStream, smallFile);
            tempFilePath = smallFile.getAbsolutePath();
            inputStream2 = new FileInputStream(tempFilePath);
            // inputStream2 is reopened on the cache copy here, so the finally block closes this
            // stream; the first one was already closed after the bounds pass.
            Bitmap thumbnail = BitmapFactory.decodeStream(inputStream2, null, options);

            image.setVisibility(View.VISIBLE);
            image.setImageBitmap(thumbnail);

            // Only the subsampled Bitmap is encoded for upload, never the full-size file.
            String imgStr = ImageUtil.BitmapToBase64Str(thumbnail);
            UploadFile upfile = new UploadFile();
            upfile.setName(imageName);
            upfile.setData(imgStr);

            // A failure at any earlier step goes to the catch blocks, so the slot is neither shown
            // nor queued and tempFilePath keeps its old value.
            addUploadFile(upfile);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream2 != null) {
                try {
                    inputStream2.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Downsamples the image behind the content uri, shows it, keeps a small copy in the app cache and queues it for upload.
     */
    public void converUriToPath(Uri proUri, ImageView image, String imageName) {
        InputStream inputStream = null;
        int factor = 1;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            inputStream = InstApplication.getContext()
                .getContentResolver()
                .openInputStream(proUri);
            // A content Uri stream can be read only once, so the Uri is reopened for each pass:
            // bounds, the subsampled decode, then the raw copy.
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();
            if (o.outHeight > maxImageSize || o.outWidth > maxImageSize) {
                // Same power-of-two choice as the File overload: a 5000-pixel longer side gives a
                // factor of 2, an 8000-pixel one a factor of 4.
                factor = (int) Math.pow(2, (int) Math.round(Math.log(maxImageSize / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = factor;
            inputStream = InstApplication.getContext()
                .getContentResolver()
                .openInputStream(proUri);
            Bitmap thumbnail = BitmapFactory.decodeStream(inputStream, null, options);

            image.setVisibility(View.VISIBLE);
            image.setImageBitmap(thumbnail);

            File cacheDir = InstApplication.getContext().getCacheDir();
            File smallFile = new File(cacheDir, "small_" + imageName);
            // The stream used for decoding is closed before the Uri is reopened, so only the last
            // stream is left for the finally block.
            inputStream.close();
            inputStream = InstApplication.getContext()
                .getContentResolver()
                .openInputStream(proUri);
            // Here the cache holds the original bytes from the Uri, while the view and the upload
            // use the subsampled Bitmap.
            FileUtils.inputstreamtofile(inputStream, smallFile);
            // Set only after the copy succeeds, which lets onPickImageResult tell success from
            // failure.
            tempFilePath = smallFile.getAbsolutePath();

            String imgStr = ImageUtil.BitmapToBase64Str(thumbnail);
            UploadFile upfile = new UploadFile();
            upfile.setName(imageName);
            upfile.setData(imgStr);

            addUploadFile(upfile);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces rather than adds when the slot already has an entry, so uploadFiles never holds two
     * entries for one slot name.
     */
    private void addUploadFile(UploadFile upfile) {
        Iterator<UploadFile> iterator = uploadFiles.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getName()
                .equals(upfile.getName())) {
                iterator.remove();
            }
        }

        uploadFiles.add(upfile);
    }

    @Override
    public void onResult(BusResult result) {
        // Runs for every reply and before the dialog is hidden; only a successful reply changes
        // state below.
        HtfNetUtils.dealErrorResult(result, getActivity());
        WidgetUtil.hideProgressDlg(progressDialog);
        if (HtfNetUtils.isSuccessed(result)) {
            // The queued pictures and the saved registration info are cleared and the profile is
            // marked complete before navigating away.
            uploadFiles.clear();
            ToastUtils.show(getActivity(), "上传成功啊!!!");
            RegisterManager.getInstance()
                .setRegisterInfo(null);
            AccountManager.getInstance().setProfileCompleted(true);
            goHome();
        }
    }

    public void goHome() {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.setClass(getActivity()
            .getApplication(), TransferActivity.class);
        // TransferActivity is started before InstApplication.exitApp and finish are called.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mainIntent);
        InstApplication.exitApp();
        getActivity().finish();
    }
}
