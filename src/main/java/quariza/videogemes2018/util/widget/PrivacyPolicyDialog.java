/*
 * Shows a privacy notice that the user must accept to close. The constructor inflates the layout
 * and wires up the two buttons. Back presses and outside touches are blocked, so the agree button
 * is the only way to close it. Callers attach click behaviour afterwards with the two setters, and
 * only the agree path dismisses.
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

public class PrivacyPolicyDialog extends Dialog {

    private Button mViewMoreButton;
    private Button mAgreeButton;

    public PrivacyPolicyDialog(Context context) throws NullPointerException {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.privacy_policy_dialog, null);

        TextView message = view.findViewById(R.id.message);
        // Without this, links in the message text would show but not respond to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());

        mViewMoreButton = view.findViewById(R.id.button_view_more);
        mAgreeButton = view.findViewById(R.id.button_agree);

        // With cancelling off here and on outside touch below, the dialog closes only through
        // dismiss().
        setCancelable(false);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        // The window's own background is cleared, so only the inflated layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The dialog stays open after this listener runs.
     */
    public void setViewMoreListener(final View.OnClickListener viewMoreListener) {
        mViewMoreButton.setOnClickListener(viewMoreListener);
    }
    /**
     * The agree button does nothing until this is called, so until then the dialog can't be closed
     * by the user. The caller's listener runs first, then the dialog is dismissed.
     */
    public void setAgreeListener(final View.OnClickListener agreeListener){
        mAgreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeListener.onClick(v);
                dismiss();
            }
        });
    }
}
