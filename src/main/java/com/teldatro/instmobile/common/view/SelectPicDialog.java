/*
 * Builds a themed dialog with three choices for getting a picture: camera, local picture and
 * cancel. The nested Builder stores one DialogInterface listener per choice. create() inflates the
 * layout and gives each choice that has a listener a wrapper class, which calls back with the
 * dialog and a button constant.
 */
package com.teldatro.instmobile.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatro.instmobile.R;

public class SelectPicDialog extends Dialog {

    public SelectPicDialog(Context context) {
        super(context);
    }

    public SelectPicDialog(Context context, boolean cancelable,
                    OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
    }

    public SelectPicDialog(Context context, int theme) {
            super(context, theme);
    }


    /**
     * The listener fields are package-private so the three wrapper click classes can read them
     * when a choice is clicked.
     */
    public static class Builder {
        private Context context;

        private View contentView;

        OnClickListener cameraListener, localListener, cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
                    return this;
            }
        public Builder setSelectCameraButton(
                        OnClickListener listener) {
             this.cameraListener = listener;
             return this;
        }
        public Builder setSelectLocalButton(
                        OnClickListener listener) {
             this.localListener = listener;
             return this;
        }
        public Builder setCancelButton(
                        OnClickListener listener) {
             this.cancelListener = listener;
             return this;
        }
        // create the dialog with the properties set in the builder
        public SelectPicDialog create() {
                LayoutInflater inflater = (LayoutInflater) context
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // instantiate the dialog with the custom Theme
                final SelectPicDialog dialog = new SelectPicDialog(context,
                                R.style.tradeDialog);
                // With a non-null root, inflate attaches the inflated views to that root and
                // returns the root, so layout is the new LinearLayout. findViewById below still
                // finds the children inside it.
                View layout = inflater.inflate(R.layout.select_pic_dialog, new LinearLayout(context));
                dialog.addContentView(layout, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // Camera and local clicks both report BUTTON_POSITIVE, and cancel reports
                // BUTTON_NEGATIVE.
                if (cameraListener != null) {
                    ((TextView) layout.findViewById(R.id.select_camera_tv))
                            .setOnClickListener(new SelectPicCameraClickListener(this,
                                            dialog));
                }

                if (localListener != null) {
                    ((TextView) layout.findViewById(R.id.select_local_pic_tv))
			         .setOnClickListener(new SelectPicLocalClickListener(this,
			                    dialog));
                }
                if (cancelListener != null) {
                    ((TextView) layout.findViewById(R.id.cancel_tv))
			        .setOnClickListener(new SelectPicCancelClickListener(this,
		                    dialog));
                }

                dialog.setContentView(layout);
                return dialog;
        }
    }
}
