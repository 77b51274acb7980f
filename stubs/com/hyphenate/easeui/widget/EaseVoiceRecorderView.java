// Stand-in for the app's customised EaseUI kit (EaseVoiceRecorderView): records a voice message with the
// microphone while the press-to-speak button is held; releasing sends it, sliding up and releasing cancels it.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class EaseVoiceRecorderView extends TextView {
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#CC333333"));
        setTextColor(Color.WHITE);
        setPadding(24, 24, 24, 24);
        setVisibility(GONE);
    }

    public boolean onPressToSpeakBtnTouch(View view, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                boolean cancelled = event.getY() < 0;
                int seconds = stopRecording();
                if (voiceFile == null) {
                    return true;
                }
                if (!cancelled && seconds > 0) {
                    if (callback != null) {
                        callback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), seconds);
                    }
                } else {
                    if (!cancelled) {
                        Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                    }
                    voiceFile.delete();
                }
                voiceFile = null;
                return true;
            default:
                view.setPressed(false);
                stopRecording();
                if (voiceFile != null) {
                    voiceFile.delete();
                    voiceFile = null;
                }
                return false;
        }
    }

    private void startRecording() {
        voiceFile = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            setText("手指上滑，取消发送");
            setVisibility(VISIBLE);
        } catch (Exception e) {
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
            voiceFile = null;
            Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** Stops the recording and gives its length in whole seconds (0 when nothing was recorded). */
    private int stopRecording() {
        setVisibility(GONE);
        if (recorder == null) {
            return 0;
        }
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            seconds = 0;
        }
        recorder.release();
        recorder = null;
        return seconds;
    }
}
