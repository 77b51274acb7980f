/*
 * Shows a red packet dialog and opens the packet through the integral API. newInstance packs the
 * packet data into arguments, and onCreate reads them back. onCreateDialog builds the layout once,
 * choosing the avatar, the nickname and which of the open button, error text and "see other" link
 * show, from the group flag, the invalid flag and the status. A tap on open starts a pulse and
 * sends a pick request for group packets or a receive request otherwise. PickRedEvpCallback or
 * ReceiveRedEvpCallback then writes into this fragment's package-private views and animators to
 * stop the pulse and flip the packet.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selsalin.caidaocloud.network.api.IntegralApi;
import com.selsalin.caidaocloud.network.request.IntegralApiService;
import com.selsalin.caidaocloud.network.request.IntegralValueHandler;
import com.selsalin.caidaocloud.network.request.UserIntegralHandler;
import com.selsalin.caidaocloud.ui.activity.integral.RedEvpDetailActivity;
import com.selsalin.caidaocloud.util.UserUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.qingyue.cloud.R;

public final class OpenRedEvpFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Set by the caller and may stay null; it is told after the dialog is dismissed.
     */
    public RedEvpDismissListener dismissListener;
    private Dialog dialog;
    private ImageView closeButton;
    private ImageView detailCloseButton;
    private ImageView headImage;
    private TextView titleView;
    /**
     * Package-private views like this one are written by the open callbacks and by
     * RotateUpdateListener, so they are bound in onCreateDialog before any open tap can happen.
     */
    ImageView openButton;
    TextView countView;
    private TextView seeOtherView;
    private TextView seeOtherTwoView;
    TextView errorView;
    ImageView starImage;
    FrameLayout pendingLayout;
    FrameLayout detailLayout;
    /**
     * Created on the first open tap and reused for every later tap.
     */
    private IntegralApiService integralApiService;
    private String title;
    private boolean invalid;
    boolean groupRedEvp;
    /**
     * Read from the arguments, with -1 when the key is missing; values 1, 2 and 3 pick the labels
     * and links set up in onCreateDialog.
     */
    private int status;
    private String orderId;
    EMMessage imMessage;
    String userName;
    /**
     * All three animators are built lazily and reused: pulse by startPulseAnimation, rotate by the
     * open callbacks, and alpha by RotateUpdateListener.
     */
    AnimatorSet pulseAnimator;
    AnimatorSet rotateAnimator;
    ObjectAnimator alphaAnimator;

    /**
     * Every value goes into the arguments under the key onCreate reads, so a renamed key must
     * change in both places. The message is stored as a Parcelable and every other value as a
     * Serializable.
     */
    public static OpenRedEvpFragment newInstance(EMMessage message, String userName, String title, String orderId, boolean invalid, boolean groupRedEvp, int status) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_TITLE", title);
        bundle.putSerializable("BUNDLE_IS_INVALID", invalid);
        bundle.putSerializable("BUNDLE_IS_GROUP_RED_EVP", groupRedEvp);
        bundle.putSerializable("BUNDLE_RED_EVP_STATUS", status);
        bundle.putSerializable("BUNDLE_KEY_ORDER_ID", orderId);
        bundle.putParcelable("BUNDLE_USER_IM_MESSAGE", message);
        bundle.putSerializable("BUNDLE_KEY_USER_NAME", userName);
        OpenRedEvpFragment redEvpFragment = new OpenRedEvpFragment();
        redEvpFragment.setArguments(bundle);
        return redEvpFragment;
    }

    /**
     * The first call builds a set that scales the open button from 1.0 to 0.7 and back over 800
     * ms, repeating without end (-1) while a request is pending. Later calls cancel that same set
     * and restart it from the beginning; the open callbacks cancel it when the request ends.
     */
    private void startPulseAnimation() {
        if (pulseAnimator == null) {
            pulseAnimator = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(openButton, "scaleX", 1.0f, 0.7f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(openButton, "scaleY", 1.0f, 0.7f, 1.0f);
            scaleX.setRepeatCount(-1);
            scaleY.setRepeatCount(-1);
            pulseAnimator.setDuration(800L);
            pulseAnimator.setInterpolator(new LinearInterpolator());
            pulseAnimator.play(scaleX).with(scaleY);
        } else {
            pulseAnimator.cancel();
        }
        pulseAnimator.start();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.open_red_evp_close:
            case R.id.open_red_evp_detail_close:
                dismiss();
                return;
            default:
                return;
            // Group packets call pickRedEvp with only the order id, and single packets call
            // receivedRedHat with the order id and the employee id. With an empty order id the tap
            // does nothing and no pulse starts.
            case R.id.open_red_evp_openAction:
                if (groupRedEvp) {
                    if (!TextUtils.isEmpty(orderId)) {
                        if (integralApiService == null) {
                            integralApiService = new IntegralApiService(getContext());
                        }
                        startPulseAnimation();
                        // The same service instance is handed to the response handler, together
                        // with the callback that drives this fragment's views.
                        IntegralApiService integralApiService = this.integralApiService;
                        String pickOrderId = orderId;
                        ((IntegralApi) integralApiService.getApi()).pickRedEvp(pickOrderId).enqueue(
                                new UserIntegralHandler(integralApiService, new PickRedEvpCallback(this)));
                        return;
                    }
                    return;
                } else if (!TextUtils.isEmpty(orderId)) {
                    if (integralApiService == null) {
                        integralApiService = new IntegralApiService(getContext());
                    }
                    // The employee id comes from the locally stored user and is sent as text.
                    String empId = String.valueOf(UserUtils.getUser(getContext()).getEmpid());
                    startPulseAnimation();
                    IntegralApiService receiveApiService = integralApiService;
                    String receiveOrderId = orderId;
                    ((IntegralApi) receiveApiService.getApi()).receivedRedHat(receiveOrderId, empId).enqueue(
                            new IntegralValueHandler(receiveApiService, new ReceiveRedEvpCallback(this)));
                    return;
                } else {
                    return;
                }
            case R.id.open_red_evp_seeOther:
            case R.id.open_red_evp_seeOtherTwo:
                // Both links dismiss the dialog and open the detail screen with the group flag,
                // the order id and the user name.
                dismiss();
                startActivity(RedEvpDetailActivity.newIntent(getContext(), groupRedEvp, orderId, userName));
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments every field keeps its Java default, so status is 0 there, not the -1
        // used for a missing key.
        if (arguments != null) {
            title = arguments.getString("BUNDLE_TITLE");
            invalid = arguments.getBoolean("BUNDLE_IS_INVALID", false);
            groupRedEvp = arguments.getBoolean("BUNDLE_IS_GROUP_RED_EVP", false);
            status = arguments.getInt("BUNDLE_RED_EVP_STATUS", -1);
            orderId = arguments.getString("BUNDLE_KEY_ORDER_ID");
            // The message is needed later by onCreateDialog and by the open callbacks, which read
            // its direction, its sender and its "n" attribute.
            imMessage = (EMMessage) arguments.getParcelable("BUNDLE_USER_IM_MESSAGE");
            userName = arguments.getString("BUNDLE_KEY_USER_NAME");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The dialog is built once and cached; later calls return it unchanged, so the view setup
        // below runs only the first time.
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.Dialog_RedEvp);
            // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before
            // setContentView.
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            // A back press or a tap outside the dialog closes the packet, which also goes through
            // onDismiss.
            dialog.setCanceledOnTouchOutside(true);
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_open_red_evp, null);
            pendingLayout = (FrameLayout) inflate.findViewById(R.id.open_red_evp_pending);
            detailLayout = (FrameLayout) inflate.findViewById(R.id.open_red_evp_detail);
            closeButton = (ImageView) inflate.findViewById(R.id.open_red_evp_close);
            headImage = (ImageView) inflate.findViewById(R.id.open_red_evp_headImage);
            titleView = (TextView) inflate.findViewById(R.id.open_red_evp_title);
            openButton = (ImageView) inflate.findViewById(R.id.open_red_evp_openAction);
            countView = (TextView) inflate.findViewById(R.id.open_red_evp_count);
            seeOtherTwoView = (TextView) inflate.findViewById(R.id.open_red_evp_seeOtherTwo);
            seeOtherView = (TextView) inflate.findViewById(R.id.open_red_evp_seeOther);
            errorView = (TextView) inflate.findViewById(R.id.open_red_evp_errorMessage);
            detailCloseButton = (ImageView) inflate.findViewById(R.id.open_red_evp_detail_close);
            starImage = (ImageView) inflate.findViewById(R.id.open_red_evp_star);
            // All five clickable views route to onClick, which tells them apart by view id.
            closeButton.setOnClickListener(this);
            seeOtherView.setOnClickListener(this);
            seeOtherTwoView.setOnClickListener(this);
            openButton.setOnClickListener(this);
            detailCloseButton.setOnClickListener(this);
            // imMessage must be non-null here, since both branches call direct() on it.
            if (groupRedEvp) {
                // The avatar and nickname belong to the current user when this device sent the
                // packet message, and to its sender otherwise.
                if (imMessage.direct() == EMMessage.Direct.SEND) {
                    EaseUserUtils.setUserAvatar(getContext(), imMessage, EMClient.getInstance().getCurrentUser(), headImage);
                    EaseUserUtils.setFormatNick(imMessage, EMClient.getInstance().getCurrentUser(), titleView, getResources().getString(R.string.integral_label_packet_from));
                } else {
                    EaseUserUtils.setUserAvatar(getContext(), imMessage, imMessage.getFrom(), headImage);
                    EaseUserUtils.setFormatNick(imMessage, imMessage.getFrom(), titleView, getResources().getString(R.string.integral_label_packet_from));
                }
                // Hidden views are INVISIBLE, so they keep their space. Status 1 shows the empty
                // label and 2 the expired label; any other status hides the error. "See other"
                // shows only for status 1 or 3.
                openButton.setVisibility(invalid ? View.INVISIBLE : View.VISIBLE);
                seeOtherView.setVisibility(status == 1 || status == 3 ? View.VISIBLE : View.INVISIBLE);
                errorView.setVisibility(this.invalid ? View.VISIBLE : View.INVISIBLE);
                // Example: invalid with status 2 hides the open button, shows the expired label
                // and hides "see other". Invalid with status 3 shows "see other", but the default
                // case hides the error text again.
                switch (status) {
                    case 1:
                        errorView.setText(getResources().getString(R.string.integral_label_empty));
                        break;
                    case 2:
                        errorView.setText(getResources().getString(R.string.integral_label_expired));
                        break;
                    default:
                        errorView.setVisibility(View.INVISIBLE);
                        break;
                }
            } else {
                // For a single packet the avatar follows the sender as above, but the nickname
                // always uses the current user.
                if (imMessage.direct() == EMMessage.Direct.SEND) {
                    EaseUserUtils.setUserAvatar(getContext(), imMessage, EMClient.getInstance().getCurrentUser(), headImage);
                } else {
                    EaseUserUtils.setUserAvatar(getContext(), imMessage, imMessage.getFrom(), headImage);
                }
                EaseUserUtils.setFormatNick(imMessage, EMClient.getInstance().getCurrentUser(), titleView, getResources().getString(R.string.integral_label_packet_from));
                openButton.setVisibility(invalid ? View.INVISIBLE : View.VISIBLE);
                seeOtherView.setVisibility(View.INVISIBLE);
                // Status 2 makes the error visible here, but the else branch below hides it again,
                // so only status 3 ends with the expired label shown.
                errorView.setVisibility(status == 2 || status == 3 ? View.VISIBLE : View.INVISIBLE);
                // The second link gets the detail label, while "see other" stays hidden in this
                // branch.
                seeOtherTwoView.setText(getResources().getString(R.string.integral_label_detail));
                if (status == 3) {
                    errorView.setText(getResources().getString(R.string.integral_label_expired));
                } else {
                    errorView.setVisibility(View.INVISIBLE);
                }
            }
            dialog.setContentView(inflate);
        }
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (alphaAnimator != null) alphaAnimator.cancel();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume sets the window to full width (-1, MATCH_PARENT) and content height (-2,
        // WRAP_CONTENT), centred (17, Gravity.CENTER).
        Window window = getDialog().getWindow();
        window.setLayout(-1, -2);
        window.setGravity(17);
    }
}
