/*
 * Turns countdown messages into updates of the fragment's send-code button. Only what 34 is
 * handled, with arg1 as the seconds left; other codes are ignored.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.qingyue.cloud.R;

final class CountdownHandler extends Handler{

	final ForgotPasswordFragment fragment;
	CountdownHandler(ForgotPasswordFragment fragment){
		this.fragment = fragment;
	}

	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        int countdown = msg.arg1;

        if(what==34){
            // countdownFinished is read when the message is handled, so a message that arrives
            // after the flag is true restores the label instead of showing seconds.
            if(!fragment.countdownFinished){
                fragment.sendCodeView.setEnabled(false);
                fragment.sendCodeView.setText(countdown+fragment.getResources().getString(R.string.common_label_second));
            }else{
                fragment.sendCodeView.setEnabled(true);
                fragment.sendCodeView.setText(fragment.getResources().getString(R.string.register_label_code));
            }
        }

    }
}
