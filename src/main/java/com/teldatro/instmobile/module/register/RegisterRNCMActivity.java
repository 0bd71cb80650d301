/*
 * Collects three document images for registration, one each for the business licence, the legal
 * person's ID card and the bank card, and uploads them together. Tapping a slot opens a source
 * dialog. The gallery or camera result comes back through onActivityResult to handleGalleryResult
 * or handleCameraResult, and then converUriToPath downsamples, previews and base64-encodes the
 * image into the shared images list. The next button uploads that list through RegisterManager
 * only when it holds all three entries. A successful result marks the profile completed and moves
 * to TransferActivity.
 */
package com.teldatro.instmobile.module.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.graph.ImageUtil;
import com.brilevan.common.utils.storage.FileUtils;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.common.utils.view.WidgetUtil;
import com.brilevan.common.view.dialog.SquareProgressDialog;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.InstApplication;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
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

/**
 * 注册--完善资料
 * 包括机构营业执照、法人身份证照、法人银行卡信息
 */
public class RegisterRNCMActivity extends BaseBackActionBarActivity implements
		View.OnClickListener, BusCallback {

	@Override
	public void initActionBar(ActionBar actionBar) {
		super.initActionBar(actionBar);
		showActionBar("完善资料");
	}

	@Override
	public void initView() {
		super.initView();
		// The layout must be set before the findViewById calls below, because otherwise they would
		// return null.
		setContentView(R.layout.register_realname_three_cert);

		idnoLayout = findViewById(R.id.rl_upload_idno);
		instidnoLayout = findViewById(R.id.rl_upload_instidno);
		bankFileLayout = findViewById(R.id.rl_upload_bankfile);
		instidnoImage = (ImageView) findViewById(R.id.instidno_image_tv);
		legalIdnoImage = (ImageView) findViewById(R.id.legal_idno_iv);
		bankFileImage = (ImageView) findViewById(R.id.bank_file_iv);
		View nextBtn = (View) findViewById(R.id.next_btn);

		instidnoLayout.setOnClickListener(this);
		idnoLayout.setOnClickListener(this);
		bankFileLayout.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
	}

	// 营业执照 view
	View instidnoLayout;
	// 法人身份证 view
	View idnoLayout;
	// 银行卡 view
	View bankFileLayout;
	// 营业执照 image
	ImageView instidnoImage;
	// 法人身份证 image
	ImageView legalIdnoImage;
	// 银行卡 image
	ImageView bankFileImage;
	// 提交的文件
	List<UploadFile> images = new ArrayList<>();
	// 图片最大边长
	final int maxImageSize = 2048;
	// 营业执照 名
	private String instidnoFileName = "inst_instidno.jpeg";
	//法人身份证 名
	private String idnoFileName = "inst_idno.jpeg";
	//银行卡 名
	private String bankFileName = "inst_bankfile.jpeg";
	/**
	 * Holds the absolute path of the last small_ copy written by converUriToPath. Case 130 in
	 * onActivityResult deletes the file at this path.
	 */
	private String currentImagePath = "";
	// 加载对话框
	SquareProgressDialog progressDialog;
	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.next_btn:
			if (images.isEmpty()) {
				ToastUtils.show(this, "请选择证件图片!");
			} else {
				// addImage keeps one entry per file name, and only three names are used, so a size
				// of 3 means every slot has an image.
				if (images.size() == 3) {
					// The dialog is kept in a field so that onResult can hide it when the upload
					// answers.
					progressDialog = WidgetUtil.showLoading(this);
					MultiUploadFile param = new MultiUploadFile();
					param.setImages(images);
					RegisterManager.getInstance().uploadFile(param, this);
				} else {
					ToastUtils.show(this, "三证必须同时上传!");
				}
			}
			break;

		case R.id.rl_upload_instidno:
			showPicSourceDialog(view.getId());
			break;
		case R.id.rl_upload_idno:
			showPicSourceDialog(view.getId());
			break;
		case R.id.rl_upload_bankfile:
			showPicSourceDialog(view.getId());
			break;

		default:
			break;
		}
	}

	/**
	 * startPickImage maps each slot to one of these codes, and onActivityResult maps the code back
	 * to that slot's view and file name.
	 */
	private static final int ALBUM_BUSINESS_LICENCE_REQUEST_CODE = 101;
	private static final int ALBUM_LEGAL_IDNO_REQUEST_CODE = 102;
	private static final int ALBUM_BANK_FILE_REQUEST_CODE = 103;
	/**
	 * 处理图库回来的消息
	 * @param resultCode ..
	 * @param imageView ..
	 * @param data ..
	 * @param imageFileName ..
	 */
	private void handleGalleryResult(int resultCode, ImageView imageView,
			Intent data, String imageFileName) {
		// A cancelled pick does nothing, so any earlier image for the slot stays in images.
		if (resultCode == RESULT_OK) {

			Uri uri = data.getData();
			String path = getRealPathFromURI(uri);
			// getRealPathFromURI returns null when the query finds no row. The pick is then
			// rejected with a toast.
			if (path == null) {
				ToastUtils.show(this, "相册选择图片错误");
				return;
			}
			File file = new File(path);
			converUriToPath(file, imageView, imageFileName);

			if (currentImagePath == null) {
				ToastUtils.show(this, "相册选择图片错误");
			}
		}
	}
	/**
	 * 相册 获取图片路径
	 * @param contentUri ..
	 * @return ..
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = this.getContentResolver().query(contentUri, proj,
				null, null, null);
		String res = null;
		// Only the first row's DATA column is read. If there is no row, res stays null.
		if (cursor.moveToFirst()) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			res = cursor.getString(column_index);
		}
		cursor.close();
		return res;
	}
	/**
	 * 处理相机返回结果
	 * @param resultCode ..
	 * @param imageView ..
	 * @param data ..
	 * @param imageFileName ..
	 */
	private void handleCameraResult(int resultCode, ImageView imageView,
			Intent data, String imageFileName) {
		// The camera wrote the photo to the EXTRA_OUTPUT file set in startCamera, so the same DCIM
		// path is rebuilt here and data is not read.
		if (resultCode == RESULT_OK) {
			// 获得照片存储路径和名称
			File file = new File(Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
					+ "/" + imageFileName);
			converUriToPath(file, imageView, imageFileName);
		}
	}

	private static final int ALBUM_BANK_FILE_CROP_IMAGE_REQUEST_CODE = 120;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 相机拍照
		final int cameraBusinessLicenceRequestCode = 111;
		final int cameraLegalIdnoRequestCode = 112;
		final int cameraBankFileRequestCode = 113;
		// The camera codes are local constants 111 to 113. They must match the literals in
		// startCamera, or camera results fall to default and are ignored.
		switch (requestCode) {
		case ALBUM_BUSINESS_LICENCE_REQUEST_CODE: // 相册 营业执照
			handleGalleryResult(resultCode, instidnoImage, data,
					instidnoFileName);
			break;
		case ALBUM_LEGAL_IDNO_REQUEST_CODE: // 相册 法人身份证
			handleGalleryResult(resultCode, legalIdnoImage, data, idnoFileName);
			break;
		case ALBUM_BANK_FILE_REQUEST_CODE: // 相册 银行卡
			handleGalleryResult(resultCode, bankFileImage, data, bankFileName);
			break;
		// 拍照
		case cameraBusinessLicenceRequestCode: // 相机 营业执照
			handleCameraResult(resultCode, instidnoImage, data, instidnoFileName);
			break;
		case cameraLegalIdnoRequestCode: // 相机 法人身份证
			handleCameraResult(resultCode, legalIdnoImage, data, idnoFileName);
			break;
		case cameraBankFileRequestCode: // 相机 银行卡
			handleCameraResult(resultCode, bankFileImage, data, bankFileName);
			break;
		// The cropped bitmap arrives in the "data" extra because startPhotoZoom sets return-data
		// to true.
		case ALBUM_BANK_FILE_CROP_IMAGE_REQUEST_CODE: // 剪切
			if (resultCode == RESULT_OK) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// get the cropped bitmap
					Bitmap photo = extras.getParcelable("data");
					handleCropResult(photo);
				}
			}
			break;
		case 130:
			// The temp file is deleted whatever the result is. On success the image at the
			// "image-path" extra is shown in the business-licence view only, and images is not
			// changed here.
			FileUtils.deleteTempFile(currentImagePath);
			if (resultCode == RESULT_OK) {
				String mPath = data.getStringExtra("image-path");
				Drawable drawable = BitmapDrawable.createFromPath(mPath);
				instidnoImage.setImageDrawable(drawable);
				instidnoImage.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 选择获取照片方式对话框
	 * @param viewId ..
	 */
	public void showPicSourceDialog(int viewId) {
		// Both listeners carry the tapped view id, so the chosen slot is still known when the
		// dialog answers.
		RegisterRNCMConfirmListener confirmListener = new RegisterRNCMConfirmListener(this, viewId);
		RegisterRNCMRetryListener retryListener = new RegisterRNCMRetryListener(this, viewId);
		DialogUtil.showSelectCameraDialog(this, confirmListener, retryListener);
	}

	final void startPickImage(int viewId) {
		// 进入图库
		Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// An unknown view id leaves reqCode at 0, which matches no case in onActivityResult, so
		// its result is ignored.
		int reqCode = 0;
		switch (viewId) {
		case R.id.rl_upload_instidno:
			reqCode = ALBUM_BUSINESS_LICENCE_REQUEST_CODE;
			break;
		case R.id.rl_upload_idno:
			reqCode = ALBUM_LEGAL_IDNO_REQUEST_CODE;
			break;
		case R.id.rl_upload_bankfile:
			reqCode = ALBUM_BANK_FILE_REQUEST_CODE;
			break;
		default:
			break;
		}
		this.startActivityForResult(pickImage, reqCode);
	}
	
	@SuppressLint("NewApi")
	final void startCamera(int viewId){
		// Each slot gets a request code from 111 to 113 and a fixed file name. handleCameraResult
		// later finds the photo under that same DCIM name.
		int requestCode=0;
		String fileName="";
		Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		// 根据不同的类别设置不同的照片名称
		switch (viewId) {
		case R.id.rl_upload_instidno:
			requestCode = 111;
			fileName = instidnoFileName;
			break;
		case R.id.rl_upload_idno:
			requestCode = 112;
			fileName = idnoFileName;
			break;
		case R.id.rl_upload_bankfile:
			requestCode = 113;
			fileName = bankFileName;
			break;
		default:
			break;
		}
		// intent设置传入参数Uri
		Uri uri = Uri.fromFile(new File(file, fileName));
		// With EXTRA_OUTPUT set, the camera saves the photo to this file, and the result intent is
		// not needed to locate the image.
		camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		this.startActivityForResult(camera, requestCode);
	}

	/**
	 * 裁剪图片
	 * @param uri ..
	 */
	public void startPhotoZoom(Uri uri) {

		// A null uri returns before any crop activity is started.
		if (uri == null) {
			return;
		}

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");

		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// Together with the 1:1 aspect, this asks the cropper for a 320 by 320 image.
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		// 裁剪结果以data返回
		intent.putExtra("return-data", true);

		// The cropped result comes back through case 120 in onActivityResult.
		startActivityForResult(intent, ALBUM_BANK_FILE_CROP_IMAGE_REQUEST_CODE);
	}

	private void handleCropResult(Bitmap bitmap) {

	}

	/**
	 * 图片压缩采样后显示并添加上传
	 * @param file ..
	 * @param imageView ..
	 * @param imageFileName ..
	 */
	public void converUriToPath(File file, ImageView imageView, String imageFileName) {
		// Opens the file twice. The first pass reads only the dimensions to pick a sample size.
		// The second copies the stream to a small_ file and decodes that file with the sample
		// size.
		InputStream imageStream = null;
		InputStream boundsStream = null;
		try {
			// 只读取图片尺寸
			boundsStream = new FileInputStream(file);
			BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
			boundsOptions.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, no bitmap is allocated and only outWidth and outHeight
			// are filled.
			BitmapFactory.decodeStream(boundsStream, null, boundsOptions);
			boundsStream.close();

			// 超过最大边长时按2的幂次采样
			int sampleSize = 1;
			if (boundsOptions.outHeight > maxImageSize || boundsOptions.outWidth > maxImageSize) {
				// Rounds log2(longest side / 2048) and raises 2 to it. For example, 4096x3072
				// gives exponent 1 and sample 2, so the decode is 2048x1536, and a 6000 side gives
				// log2 of about 2.93, so 1.55 rounds to 2 and the sample is 4. Because of the
				// rounding the result can stay above 2048: a 5000 side gives exponent 1 and 2500.
				sampleSize = (int) Math.pow(2.0,
						(int) Math.round(Math.log((double) maxImageSize
								/ Math.max(boundsOptions.outHeight, boundsOptions.outWidth)) / Math.log(0.5)));
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			imageStream = new FileInputStream(file);

			// The copy goes to DCIM/small_ plus the slot's file name, so each slot overwrites its
			// own earlier copy.
			File smallFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
					+ "/small_" + imageFileName);
			FileUtils.inputstreamtofile(imageStream, smallFile);
			currentImagePath = smallFile.getAbsolutePath();
			// boundsStream was closed after the bounds pass and is reopened on the copy. The
			// finally block closes this second stream.
			boundsStream = new FileInputStream(currentImagePath);
			Bitmap bitmap = BitmapFactory.decodeStream(boundsStream, null, options);

			imageView.setVisibility(View.VISIBLE);
			imageView.setImageBitmap(bitmap);

			// 处理图片
			String imgEncodeStr = ImageUtil.BitmapToBase64Str(bitmap);
			UploadFile image = new UploadFile();
			image.setName(imageFileName);
			image.setData(imgEncodeStr);
			addImage(image);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (boundsStream != null) {
				try {
					boundsStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (imageStream != null) {
				try {
					imageStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 压缩图片后添加上传
	 * @param image ..
	 */
	private void addImage(UploadFile image) {
		// 如果包含同名图片则替换
		Iterator<UploadFile> itr = images.iterator();
		// Removing matches first keeps at most one entry per file name, so picking again for a
		// slot replaces its image rather than adding to the count.
		while (itr.hasNext()) {
			if (itr.next().getName().equals(image.getName()))
				itr.remove();
		}

		images.add(image);
	}

	@Override
	public void onResult(BusResult result) {
		// Error handling and hiding the dialog happen on every result, and only the success branch
		// below changes state.
		HtfNetUtils.dealErrorResult(result, this);
		WidgetUtil.hideProgressDlg(progressDialog);
		if (HtfNetUtils.isSuccessed(result)) {
			// Clearing the list means a later visit to this screen starts with no images.
			images.clear();
			ToastUtils.show(this, "上传成功!");
			// The pending register info is dropped once the documents are accepted.
			RegisterManager.getInstance().setRegisterInfo(null);
			// 设置 profileCompleted 为true表示已完善资料
			AccountManager.getInstance().setProfileCompleted(true);
			goHome();
		}
	}
	/**跳到首页*/
	public void goHome() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClass(getApplication(),TransferActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		// TransferActivity is started before InstApplication.exitApp() and finish() are called on
		// this screen.
		InstApplication.exitApp();
		this.finish();
	}
	
	/**
	 * 完善资料
	 * @param context ..
	 */
	public static void startActivity(Context context) {
		Intent intent = new Intent();
		// This overload is for callers that only have a Context, for example from outside an
		// activity.
		intent.setClass(context, RegisterRNCMActivity.class);
		// 非Activity上下文启动，需新任务
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 完善资料(动画)
	 * @param activity ..
	 */
	@SuppressLint("NewApi")
	public static void startActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, RegisterRNCMActivity.class);
		activity.startActivity(intent);
		// The transition is applied right after startActivity so that it affects this launch.
		AnimationUtil.applyAnimation(activity, 1);
	}
}
