/*
 * Asks the user to rate the app with two choices. The constructor inflates the layout and makes
 * the not-now button dismiss the dialog. The rate button does nothing until setRateListener
 * attaches the caller's action. Back presses and outside touches are blocked, so the dialog closes
 * only through one of these two buttons.
 */
package quariza.videogemes2018.util.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import quariza.videogemes2018.R;

public class RateUsDialog extends Dialog {
    private Button mCancelButton;
    private Button mRateButton;

    public RateUsDialog(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.rate_us_dialog, null);

        TextView message = view.findViewById(R.id.message);
        // Makes links in the message text respond to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());

        mCancelButton = view.findViewById(R.id.button_not_now);
        // Declining only closes the dialog and tells the caller nothing.
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mRateButton = view.findViewById(R.id.button_rate);

        // Cancelling is off here and on outside touch, so the dialog stays up until a button calls
        // dismiss().
        setCancelable(false);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The caller's action runs first, then the dialog closes, so the listener still runs while the
     * dialog is shown.
     */
    public void setRateListener(final View.OnClickListener rateListener) {
        mRateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateListener.onClick(v);
                dismiss();
            }
        });
    }
}
