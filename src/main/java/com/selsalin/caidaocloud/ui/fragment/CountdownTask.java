package com.selsalin.caidaocloud.ui.fragment;

import android.os.Message;

/**
 * Loops until countdownFinished is true, posting one message per second. Each message carries the
 * value from before the decrement, so a start of 60 posts 60 down to 1 and then stops.
 */
final class CountdownTask implements Runnable{
	final ForgotPasswordFragment fragment;
	CountdownTask(ForgotPasswordFragment fragment){
		this.fragment = fragment;
	}
    @Override
    public void run() {
        try {
            while( !fragment.countdownFinished ) {
                synchronized(this) {
                    Message countdownMessage = Message.obtain();
                    countdownMessage.what = 34;
					countdownMessage.arg1 = fragment.countdownSeconds--;
                    // The countdown ends once it reaches 0, before the last message is sent, so the
                    // handler restores the button on it. Values that start at or below 0 never
                    // match this check.
                    if( fragment.countdownSeconds == 0 ) {
						fragment.countdownFinished = true;
                    }
					fragment.countdownHandler.sendMessage(countdownMessage);
                    Thread.sleep(1000);
                }
            }
        } catch( InterruptedException e ) {
            e.printStackTrace();
        }
    }
}
