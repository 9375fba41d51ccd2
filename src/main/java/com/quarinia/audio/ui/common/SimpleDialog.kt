package com.quarinia.audio.ui.common

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.quarinia.audio.R

/**
 * [AlertDialog] wrapper to handle most tasks
 */
class SimpleDialog(private val context: Context) {
    /**
     * All setters write to this one builder. A change made after show() reaches only the dialog
     * built by the next show() call.
     */
    private var mBuilder = AlertDialog.Builder(context)

    /**
     * Null until show() runs. After that it holds only the dialog from the latest show() call.
     */
    var alertDialog: AlertDialog? = null
        protected set

    private fun setCustomTitle(title: String?) {
        val textView = TextView(context)
        // getDimension returns pixels already scaled for screen density. toInt() drops the
        // fraction.
        val padding = context.resources.getDimension(R.dimen.dimen_20).toInt()
        textView.text = title
        // The size is given in PX because getDimension already converted the resource. SP or DP
        // here would scale it a second time.
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            textView.context.resources.getDimension(R.dimen.font_16)
        )
        textView.setTypeface(null, Typeface.BOLD)
        textView.setPadding(padding, padding, padding, padding)
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context, R.color.page_title_text
            )
        )
        // A custom title view takes precedence over any setTitle text on the same builder.
        mBuilder.setCustomTitle(textView)
    }

    /**
     * Dismisses the dialog if it is currently showing
     */
    fun dismiss() {
        // Does nothing before show() or once the dialog has closed. Only the dialog from the
        // latest show() is dismissed.
        if (null != alertDialog && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
    }

    fun setCancelButton(listener: DialogInterface.OnClickListener?) {
        setNegativeButton(context.getString(R.string.dialog_button_cancel), listener)
    }

    fun setCancelable(cancelable: Boolean) {
        mBuilder.setCancelable(cancelable)
    }

    /**
     * With a null listener the button only closes the dialog, because AlertDialog buttons dismiss
     * after any click.
     */
    fun setCloseButton() {
        setPositiveButton(context.getString(R.string.common_close), null)
    }

    fun setMessage(message: String?) {
        mBuilder.setMessage(message)
    }

    fun setMessage(messageResId: Int) {
        setMessage(context.getString(messageResId))
    }

    /**
     * This shares the negative slot with setCancelButton and the captioned overload. Whichever is
     * called last sets both caption and listener.
     */
    fun setNegativeButton(listener: DialogInterface.OnClickListener?) {
        setNegativeButton(context.getString(R.string.dialog_button_no), listener)
    }

    fun setNegativeButton(caption: String?, listener: DialogInterface.OnClickListener?) {
        mBuilder.setNegativeButton(caption, listener)
    }

    fun setNeutralButton(caption: String?, listener: DialogInterface.OnClickListener?) {
        mBuilder.setNeutralButton(caption, listener)
    }

    /**
     * The positive slot is shared with setYesButton, setCloseButton and setPositiveButton, and the
     * last call wins.
     */
    fun setOkButton(listener: DialogInterface.OnClickListener?) {
        setPositiveButton(context.getString(R.string.dialog_button_ok), listener)
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        mBuilder.setOnDismissListener(listener)
    }

    fun setPositiveButton(caption: String?, listener: DialogInterface.OnClickListener?) {
        mBuilder.setPositiveButton(caption, listener)
    }

    fun setTitle(title: String?) {
        mBuilder.setTitle(title)
    }

    fun setTitle(titleResId: Int) {
        setTitle(context.getString(titleResId))
    }

    fun setYesButton(listener: DialogInterface.OnClickListener?) {
        setPositiveButton(context.getString(R.string.dialog_button_yes), listener)
    }

    /**
     * Each call builds a new dialog from the builder. updateTitleView must run after show(), since
     * the title view exists only once the dialog content is created.
     */
    fun show() {
        alertDialog = mBuilder.create()
        alertDialog?.show()
        updateTitleView()
    }

    /**
     * Color to change negative button
     *
     * @param colorResourceId Resource ID for the color
     */
    fun updateNegativeButtonColor(colorResourceId: Int) {
        // getButton returns null until the dialog has been shown, so calling this before show()
        // has no effect.
        alertDialog?.getButton(
            DialogInterface.BUTTON_NEGATIVE
        )?.setTextColor(ContextCompat.getColor(context, colorResourceId))
    }

    /**
     * Color to change positive button
     *
     * @param colorResourceId Resource ID for the color
     */
    fun updatePositiveButtonColor(colorResourceId: Int) {
        alertDialog?.getButton(
            DialogInterface.BUTTON_POSITIVE
        )?.setTextColor(ContextCompat.getColor(context, colorResourceId))
    }

    /**
     * Helper to make the title view show long text
     */
    fun updateTitleView() {
        val dialog = alertDialog
        if (null != dialog) {
            // Null when the layout has no view with this id. The safe calls below then do nothing.
            val titleView =
                dialog.findViewById<View>(R.id.alertTitle) as TextView?

            titleView?.isSingleLine = false
            // Allowing multiple lines with no ellipsis lets a long title wrap instead of being cut
            // off.
            titleView?.ellipsize = null
        }
    }

    companion object {
        private const val TAG = "SimpleDialog"

        /**
         * Dialog with a close button
         * @param title Dialog title
         * @param message Dialog message
         */
        fun showCloseDialog(
            context: Context,
            title: String? = "",
            message: String?
        ): SimpleDialog {
            val simpleDialog = SimpleDialog(context)
            simpleDialog.setTitle(title)
            simpleDialog.setMessage(message)
            simpleDialog.setCloseButton()
            simpleDialog.show()
            // The color is applied after show() because the button does not exist before then.
            simpleDialog.updatePositiveButtonColor(R.color.secondary_l)
            return simpleDialog
        }

        /**
         * @param context                   Activity context
         * @param cancelable                To cancel the alert dialog or not
         * @param title                     Message for dialog title
         * @param message                   Message for dialog body
         * @param positiveButtonText        Text for the positive button
         * @param negativeButtonText        Text for the negative button text
         * @param positiveClickListener     click listener
         * @param negativeClickListener     click listener
         * @param positiveButtonColor       color
         * @param negativeButtonColor       color
         */
        fun showCustomButtonDialog(
            context: Context,
            cancelable: Boolean,
            title: String?,
            message: String?,
            positiveButtonText: String,
            negativeButtonText: String,
            positiveClickListener: DialogInterface.OnClickListener?,
            negativeClickListener: DialogInterface.OnClickListener?,
            @ColorRes positiveButtonColor: Int = 0,
            @ColorRes negativeButtonColor: Int = 0
        ): SimpleDialog {
            val simpleDialog = SimpleDialog(context)
            simpleDialog.setTitle(title)
            simpleDialog.setMessage(message)
            simpleDialog.setCancelable(cancelable)
            simpleDialog.setPositiveButton(positiveButtonText, positiveClickListener)
            simpleDialog.setNegativeButton(negativeButtonText, negativeClickListener)
            simpleDialog.show()
            // A color of 0 means none was passed, since 0 is never a valid resource id. It then
            // falls back to secondary_l.
            simpleDialog.updateNegativeButtonColor(
                if (negativeButtonColor == 0) R.color.secondary_l else negativeButtonColor
            )
            simpleDialog.updatePositiveButtonColor(
                if (positiveButtonColor == 0) R.color.secondary_l else positiveButtonColor
            )
            return simpleDialog
        }

        /**
         * Used to show dialog without title
         * @param context    Activity context
         * @param cancelable To cancel the alert dialog or not
         * @param message    Message for dialog body
         * @param positiveButtonText Text for the positive button
         * @param negativeButtonText Text for the negative button text
         * @param positiveClickListener click listener
         * @param negativeClickListener click listener
         */
        fun showCustomButtonDialogWithoutTitle(
            context: Context,
            cancelable: Boolean,
            message: String?,
            positiveButtonText: String,
            negativeButtonText: String,
            positiveClickListener: DialogInterface.OnClickListener?,
            negativeClickListener: DialogInterface.OnClickListener?
        ): SimpleDialog {
            val simpleDialog = SimpleDialog(context)
            simpleDialog.setMessage(message)
            simpleDialog.setCancelable(cancelable)
            simpleDialog.setPositiveButton(positiveButtonText, positiveClickListener)
            simpleDialog.setNegativeButton(negativeButtonText, negativeClickListener)
            simpleDialog.show()
            simpleDialog.updateNegativeButtonColor(R.color.secondary_l)
            simpleDialog.updatePositiveButtonColor(R.color.secondary_l)
            return simpleDialog
        }

        /**
         * @param context                   activity context
         * @param cancelable                To cancel the alert dialog or not
         * @param title                     custom title
         * @param message                   Message for dialog body
         * @param positiveButtonText        Text for the positive button
         * @param negativeButtonText        Text for the negative button text
         * @param positiveClickListener     click listener
         * @param negativeClickListener     click listener
         * @param positiveButtonColor       color
         * @param negativeButtonColor       color
         */
        fun showCustomTitleDialog(
            context: Context, cancelable: Boolean, title: String?,
            message: String?, positiveButtonText: String, negativeButtonText: String,
            positiveClickListener: DialogInterface.OnClickListener?, negativeClickListener: DialogInterface.OnClickListener?,
            @ColorRes positiveButtonColor: Int = 0, @ColorRes negativeButtonColor: Int = 0
        ): SimpleDialog {
            val simpleDialog = SimpleDialog(context)
            // Uses the bold, padded TextView in place of the builder's standard title.
            simpleDialog.setCustomTitle(title)
            simpleDialog.setMessage(message)
            simpleDialog.setCancelable(cancelable)
            simpleDialog.setPositiveButton(positiveButtonText, positiveClickListener)
            simpleDialog.setNegativeButton(negativeButtonText, negativeClickListener)
            simpleDialog.show()
            simpleDialog.updateNegativeButtonColor(
                if (negativeButtonColor == 0) R.color.secondary_l else negativeButtonColor
            )
            simpleDialog.updatePositiveButtonColor(
                if (positiveButtonColor == 0) R.color.secondary_l else positiveButtonColor
            )
            return simpleDialog
        }

        /**
         * Convenience method for [.showDialog]
         */
        fun showDialog(
            context: Context,
            cancelable: Boolean,
            messageResId: Int,
            listener: DialogInterface.OnClickListener?
        ): SimpleDialog {
            // Resolves the string here, then delegates to the String overload.
            return showDialog(
                context, cancelable, context.getString(messageResId),
                listener
            )
        }

        /**
         * Only the Cancel button is recolored, with primary_l. OK keeps the theme color.
         */
        fun showOkCancelDialog(
            context: Context,
            cancelable: Boolean,
            title: String?,
            message: String?,
            okListener: DialogInterface.OnClickListener?,
            cancelListener: DialogInterface.OnClickListener?
        ): SimpleDialog {
            val simpleDialog = SimpleDialog(context)
            simpleDialog.setTitle(title)
            simpleDialog.setMessage(message)
            simpleDialog.setCancelable(cancelable)
            simpleDialog.setOkButton(okListener)
            simpleDialog.setCancelButton(cancelListener)
            simpleDialog.show()
            simpleDialog.updateNegativeButtonColor(R.color.primary_l)
            return simpleDialog
        }

        /**
         * Dialog with a single ok button
         * @param title Dialog title
         * @param message Dialog message
         * @param cancelable To cancel the alert dialog or not
         */
        fun showOkDialog(
            context: Context, cancelable: Boolean,
            title: String?, message: String?,
            okListener: DialogInterface.OnClickListener?
        ): SimpleDialog {
            // No button color is set, so OK keeps the theme color.
            val simpleDialog = SimpleDialog(context)
            simpleDialog.setTitle(title)
            simpleDialog.setMessage(message)
            simpleDialog.setCancelable(cancelable)
            simpleDialog.setOkButton(okListener)
            simpleDialog.show()
            return simpleDialog
        }

        /**
         * @param context                   activity context
         * @param cancelable                To cancel the alert dialog or not
         * @param title                     Message for dialog title
         * @param message                   Message for dialog body
         * @param positiveButtonText        Text for the positive button
         * @param positiveClickListener     click listener
         */
        fun showSingleCustomButtonDialog(
            context: Context, cancelable: Boolean, title: String?,
            message: String?, positiveButtonText: String,
            positiveClickListener: DialogInterface.OnClickListener?
        ): SimpleDialog {
            val simpleDialog = SimpleDialog(context)
            simpleDialog.setTitle(title)
            simpleDialog.setMessage(message)
            simpleDialog.setCancelable(cancelable)
            simpleDialog.setPositiveButton(positiveButtonText, positiveClickListener)
            simpleDialog.show()
            simpleDialog.updatePositiveButtonColor(R.color.secondary_l)
            return simpleDialog
        }

        /**
         * Dialog with yes and cancel button
         * @param title Dialog title
         * @param message Dialog message
         * @param cancelable To cancel the alert dialog or not
         */
        fun showYesCancelDialog(
            context: Context,
            cancelable: Boolean,
            title: String?,
            message: String?,
            yesListener: DialogInterface.OnClickListener?,
            cancelListener: DialogInterface.OnClickListener?
        ): SimpleDialog {
            val simpleDialog = SimpleDialog(context)
            simpleDialog.setTitle(title)
            simpleDialog.setMessage(message)
            simpleDialog.setCancelable(cancelable)
            simpleDialog.setYesButton(yesListener)
            simpleDialog.setCancelButton(cancelListener)
            simpleDialog.show()
            simpleDialog.updateNegativeButtonColor(R.color.secondary_l)
            simpleDialog.updatePositiveButtonColor(R.color.secondary_l)
            return simpleDialog
        }

        /**
         * @param title     title
         * @param message   Message
         */
        fun showYesNoDialog(
            context: Context, cancelable: Boolean, title: String?, message: String?,
            yesListener: DialogInterface.OnClickListener?, noListener: DialogInterface.OnClickListener?
        ): SimpleDialog {
            val simpleDialog = SimpleDialog(context)
            simpleDialog.setTitle(title)
            simpleDialog.setMessage(message)
            simpleDialog.setCancelable(cancelable)
            simpleDialog.setPositiveButton(context.getString(R.string.dialog_button_yes), yesListener)
            simpleDialog.setNegativeButton(context.getString(R.string.dialog_button_no), noListener)
            simpleDialog.show()
            // Only the No button is recolored, with primary_l rather than secondary_l.
            simpleDialog.updateNegativeButtonColor(R.color.primary_l)
            return simpleDialog
        }

        /**
         * A generic method to create and show the Android alert dialog box
         * @param context Activity context
         * @param cancelable To cancel the alert dialog or not
         * @param message Message for dialog body
         */
        fun showDialog(
            context: Context, cancelable: Boolean, message: String?,
            listener: DialogInterface.OnClickListener?
        ): SimpleDialog {
            // No title is set, so the dialog shows only the message and an OK button.
            val simpleDialog = SimpleDialog(context)
            simpleDialog.setMessage(message)
            simpleDialog.setCancelable(cancelable)
            simpleDialog.setOkButton(listener)
            simpleDialog.show()
            return simpleDialog
        }
    }
}
