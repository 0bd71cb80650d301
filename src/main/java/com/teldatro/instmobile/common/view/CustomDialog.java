/*
 * Builds a themed Android dialog from an inflated layout that has a title, a message and up to two
 * buttons. The nested Builder only collects texts and listeners until create() inflates the layout
 * and fills it in. create() hides each part whose text was never set. Each button click goes
 * through a small wrapper class that calls the matching Builder listener with the dialog and the
 * button constant.
 */
package com.teldatro.instmobile.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldatro.instmobile.R;

/**
 * Its content is built by the nested Builder; the constructors pass straight through to Dialog.
 */
public class CustomDialog extends Dialog {
	public CustomDialog(Context context) {
		super(context);
	}

	public CustomDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * create() uses this constructor with R.style.tradeDialog.
	 */
	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

    /**
     * Setters only store values and return the builder for chaining; no view is touched until
     * create().
     */
    public static class Builder {
        private Context context;
        private String message;
        private String title;
        private String positiveText, negativeText;
        private View contentView;
        /**
         * Package-private, unlike the other fields, so the click wrapper classes in this package
         * can read them when a button is pressed.
         */
        OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The int overloads resolve the resource text at once through the builder's context, so a
         * later call with either overload simply overwrites the stored text.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                        OnClickListener listener) {
            this.positiveText = (String) context
                            .getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                        OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                        OnClickListener listener) {
            this.negativeText = (String) context
                            .getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                        OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }
        /**
         * Inflates the layout, attaches it with full width and wrap-content height, then fills in
         * or hides each part according to which builder fields are non-null.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.tradeDialog);
            View layout = inflater.inflate(R.layout.custom_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Example: if only setPositiveButton was called, this branch sets its text, and the
            // else branch further down hides both the negative button and the divider.
            if (positiveText != null) {
                    ((TextView) layout.findViewById(R.id.positiveButton))
                                    .setText(positiveText);
                    // A button whose text is set but whose listener is null stays visible, but no
                    // click handler is set on it here.
                    if (positiveListener != null) {
                            ((TextView) layout.findViewById(R.id.positiveButton))
                          .setOnClickListener(new CustomDialogPositiveClickListener(this, dialog));
                    }
            } else {
                  // The divider is hidden whenever either button is missing, so it shows only when
                  // both button texts were set.
                  layout.findViewById(R.id.btn_divider_v).setVisibility(View.GONE);
                    layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }

            if (negativeText != null) {
                    ((TextView) layout.findViewById(R.id.negativeButton))
                                    .setText(negativeText);
                    if (negativeListener != null) {
                            ((TextView) layout.findViewById(R.id.negativeButton))
                          .setOnClickListener(new CustomDialogNegativeClickListener(this, dialog));
                    }
            } else {
                    layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
                    layout.findViewById(R.id.btn_divider_v).setVisibility(View.GONE);
            }

            // A null title or message hides its view entirely instead of leaving an empty row.
            if(title != null){
                    ((TextView) layout.findViewById(R.id.title)).setText(title);
            }else{
                    layout.findViewById(R.id.title).setVisibility(View.GONE);
            }

            if (message != null) {
                    ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else {
                    layout.findViewById(R.id.message).setVisibility(View.GONE);
            }

            dialog.setContentView(layout);
            return dialog;
        }


    }
}
