// Stand-in for the app's customised EaseUI kit (EaseChatFragment): the chat screen, built in code: title bar,
// the conversation's messages and the input bar that sends text, expressions, voice, pictures (camera or
// gallery) and the location. The arguments are "chatType" (1 single, the default; 2 group; 3 room), "userId"
// (the other user or the group) and optionally "BUNDLE_KEY_SEND_MESSAGE", a text sent once when the chat opens.
// Outgoing messages pass through the helper's onSetMessageAttributes; tapping a red-packet message (attribute
// "p_ID") asks the helper to open it.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EaseChatFragment extends Fragment {
    protected static final int REQUEST_CODE_MAP = 1;
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;
    static final int ITEM_LOCATION = 3;

    public int chatType;
    public String toChatUsername;
    public EaseTitleBar titleBar;
    public EaseChatMessageList messageList;
    public EaseVoiceRecorderView voiceRecorderView;
    public EaseChatInputMenu inputMenu;
    protected EMConversation conversation;
    protected EaseChatFragmentHelper chatFragmentHelper;
    private String messageToSend;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final EMMessageListener messageListener = messages -> mainHandler.post(this::onMessagesArrived);

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        void openRedEvoDetail(EMMessage message, String redEvpId, String extraData);
    }

    private final EaseChatExtendMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener = (itemId, view) -> {
        if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
            return;
        }
        if (itemId == ITEM_TAKE_PICTURE) {
            selectPicFromCamera();
        } else if (itemId == ITEM_PICTURE) {
            selectPicFromLocal();
        } else if (itemId == ITEM_LOCATION) {
            startActivityForResult(new Intent(getActivity(), EaseBaiduMapActivity.class), REQUEST_CODE_MAP);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));
        titleBar = new EaseTitleBar(getContext());
        root.addView(titleBar);
        FrameLayout middle = new FrameLayout(getContext());
        messageList = new EaseChatMessageList(getContext());
        middle.addView(messageList);
        voiceRecorderView = new EaseVoiceRecorderView(getContext());
        middle.addView(voiceRecorderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        root.addView(middle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        inputMenu = new EaseChatInputMenu(getContext());
        root.addView(inputMenu);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        chatType = args.getInt("chatType", 1);
        toChatUsername = args.getString("userId");
        if (savedInstanceState == null) {
            messageToSend = args.getString("BUNDLE_KEY_SEND_MESSAGE");
        }
        registerExtendMenuItem();
        setUpView();
    }

    /** The camera, picture and location items; subclasses add their own after these. */
    protected void registerExtendMenuItem() {
        inputMenu.registerExtendMenuItem("拍照", android.R.drawable.ic_menu_camera, ITEM_TAKE_PICTURE, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("图片", android.R.drawable.ic_menu_gallery, ITEM_PICTURE, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("位置", android.R.drawable.ic_menu_mylocation, ITEM_LOCATION, extendMenuItemClickListener);
    }

    protected void setUpView() {
        titleBar.setTitle(toChatUsername);
        titleBar.setLeftLayoutClickListener(view -> onBackPressed());
        // A chat room (type 3) is never joined here, unlike the EaseUI chat fragment, which joins
        // the room before loading it. A room only gets the group-title lookup and the details
        // button that groups get.
        if (chatType != 1) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group != null) {
                titleBar.setTitle(group.getGroupName());
            }
            titleBar.setRightImageResource(android.R.drawable.ic_menu_info_details);
            titleBar.setRightLayoutVisibility(true);
            titleBar.setRightLayoutClickListener(view -> {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onEnterToChatDetails();
                }
            });
        }
        conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        conversation.markAllMessagesAsRead();
        messageList.init(conversation);
        messageList.refreshSelectLast();
        messageList.setOnItemClickListener((parent, view, position, id) -> onMessageClick((EMMessage) parent.getItemAtPosition(position)));
        messageList.setOnItemLongClickListener((parent, view, position, id) -> {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onMessageBubbleLongClick((EMMessage) parent.getItemAtPosition(position));
            }
            return true;
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(messageToSend)) {
            String text = messageToSend;
            messageToSend = null;
            sendTextMessage(text);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        onMessagesArrived();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    private void onMessagesArrived() {
        if (conversation != null && messageList != null) {
            conversation.markAllMessagesAsRead();
            messageList.refreshSelectLast();
        }
    }

    private void onMessageClick(EMMessage message) {
        if (chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message)) {
            return;
        }
        String redEvpId = message.getStringAttribute("p_ID", null);
        if (!TextUtils.isEmpty(redEvpId)) {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.openRedEvoDetail(message, redEvpId, message.getStringAttribute("p_Msg", null));
            }
        } else if (message.getType() == EMMessage.Type.VOICE) {
            playVoice(((EMVoiceMessageBody) message.getBody()).getLocalUrl());
        }
    }

    private void playVoice(String path) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            player.release();
            Toast.makeText(getContext(), "无法播放语音", Toast.LENGTH_SHORT).show();
        }
    }

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    public void selectPicFromCamera() {
        // No output file is passed, so the camera app returns only a small thumbnail bitmap in the
        // "data" extra, and that thumbnail is what gets sent. The EaseUI fragment has the camera
        // write a full-size picture to a file.
        startForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
    }

    public void selectPicFromLocal() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startForResult(intent, REQUEST_CODE_LOCAL);
    }

    private void startForResult(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "没有可用的应用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            Bitmap photo = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
            if (photo != null) {
                File file = new File(getContext().getCacheDir(), "im_photo_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    sendMessage(EMMessage.createImageSendMessage(file.getAbsolutePath(), toChatUsername));
                } catch (IOException e) {
                    Toast.makeText(getContext(), "图片保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == REQUEST_CODE_LOCAL) {
            Uri uri = data.getData();
            if (uri != null) {
                // The content Uri's text is passed where a file path is expected. The EaseUI
                // fragment resolves the Uri to a file path first.
                sendMessage(EMMessage.createImageSendMessage(uri.toString(), toChatUsername));
            }
        } else if (requestCode == REQUEST_CODE_MAP) {
            String address = data.getStringExtra("address");
            if (TextUtils.isEmpty(address)) {
                Toast.makeText(getContext(), "无法获取到您的位置信息", Toast.LENGTH_SHORT).show();
            } else {
                sendMessage(EMMessage.createLocationSendMessage(data.getDoubleExtra("latitude", 0),
                        data.getDoubleExtra("longitude", 0), address, toChatUsername));
            }
        }
    }

    public void sendTextMessage(String content) {
        if (!TextUtils.isEmpty(content)) {
            sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
        }
    }

    public void sendBigExpressionMessage(String name, String identityCode) {
        // The id goes in an "expression_id" attribute and no big-expression flag is set. EaseUI
        // uses the "em_expression_id" and "em_is_big_expression" attributes for this message.
        EMMessage message = EMMessage.createTxtSendMessage("[" + name + "]", toChatUsername);
        message.setAttribute("expression_id", identityCode);
        sendMessage(message);
    }

    public void sendVoiceMessage(String filePath, int length) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toChatUsername));
    }

    public void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                mainHandler.post(() -> {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "发送失败：" + error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
