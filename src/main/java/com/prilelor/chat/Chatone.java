/*
 * One-to-one chat screen with the user whose id arrives as the opponentId intent extra. onCreate
 * reads the stored session values and the extras, then runs initChat to register the receive and
 * status listeners and initViews to create the private dialog. When that dialog is created, up to
 * 100 recent messages are loaded into the list. Sending goes through sendChatMessage, which fires
 * a push event and then an XMPP private message, and adds the message to the list only when the
 * send succeeds. onDestroy removes the receiver and listeners added along the way.
 */
package com.prilelor.chat;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aws.asicon.R;
import com.prilelor.Activity.WhoishereActivity;
import com.prilelor.model.Statusbar;
import com.prilelor.pushnotifation.DialogUtils;
import com.prilelor.utils.RoundedTransformation;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBMessageStatusesManager;
import com.quickblox.chat.QBPrivateChat;
import com.quickblox.chat.QBPrivateChatManager;
import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBMessageListener;
import com.quickblox.chat.listeners.QBMessageStatusListener;
import com.quickblox.chat.listeners.QBPrivateChatManagerListener;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.messages.QBMessages;
import com.quickblox.messages.model.QBEnvironment;
import com.quickblox.messages.model.QBEvent;
import com.quickblox.messages.model.QBNotificationType;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.json.JSONObject;

public class Chatone extends BaseActivity {
    /**
     * Bundle key for a serialized QBDialog set by startSingleChat. initViews reads it into the
     * dialog field, and a successful createDialog there replaces it.
     */
    public static final String EXTRA_DIALOG = "dialog";
    private static final String TAG = Chatone.class.getSimpleName();

    private final String PROPERTY_SAVE_TO_HISTORY = "save_to_history";

    private Button sendButton;

    private RelativeLayout container;

    private Chat chat;
    private ListView messagesContainer;
    private EditText messageEditText;
    private ProgressBar progressBar;
    /**
     * Created only when chat history loads successfully. Until then showMessage cannot add
     * messages to the list.
     */
    private ChatAdapter adapter;
    /**
     * Read by loadChatHistory for its id and by the connection listener for its type. It holds the
     * dialog from the intent until the createDialog callback in initViews overwrites it.
     */
    private QBDialog dialog;
    ImageView imguser;
    TextView textView;
    private ImageView stickerButton;
    private View stickersFrame;
    private boolean isStickersFrameVisible;
    String name=null;
    String userid=null;
    String usericon;
    Intent intent;
    /**
     * Recipient of every push event, dialog request and private chat on this screen. It is 0 when
     * the opponentId extra is absent.
     */
    Integer opponentID;
    QBPrivateChat privateChat;
    SharedPreferences.Editor edt;
    /**
     * Static handle on the "session" preferences, from which this screen reads u_username, u_id
     * and u_qbchatid.
     */
    public static SharedPreferences spref;
    String username;


    /**
     * Copies every entry of extras into the launch intent, so the new screen sees them through
     * getIntent().
     */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, Chatone.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Kept as fields so onDestroy can remove the same listener instances that were registered.
     * sendChatManagerListener is replaced on every send.
     */
    private QBMessageStatusListener messageStatusListener;
    private QBMessageStatusesManager messageStatusesManager;
    private QBPrivateChatManagerListener privateChatManagerListener, sendChatManagerListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        Statusbar.StatusbarColor(this);
        spref = getSharedPreferences("session", Context.MODE_PRIVATE);
        edt = spref.edit();
        // A missing username gives "", so push text then begins with ":". A missing user id stays
        // null.
        username = spref.getString("u_username", "");
        userid =spref.getString("u_id", null);

        System.out.println("---------------->Screen"+ getIntent().getStringExtra("screen"));
         intent = getIntent();
         opponentID = intent.getIntExtra("opponentId", 0);
        name = intent.getStringExtra("name");

        usericon = intent.getStringExtra("userimage");

        if ("GotoChat".equalsIgnoreCase(getIntent().getStringExtra("screen"))) {

        } else if ("chat".equalsIgnoreCase(getIntent().getStringExtra("screen"))) {


        }
        // Both calls need opponentID, which is read just above. initChat also assigns
        // messageStatusesManager, which onDestroy dereferences, so it must run during creation.
        initChat();
        initViews();

        textView =(TextView)findViewById(R.id.textView);
        imguser =(ImageView)findViewById(R.id.imguser);
        textView.setText(name);

        System.out.println("-----usericon>"+opponentID);

        // A missing URL, or one of one character or less, falls back to the bundled placeholder image.
        if (usericon != null && usericon.toString().length()>1)
        {
            // Loads the trimmed URL scaled to fit the view, shows the placeholder while loading,
            // and rounds the image through RoundedTransformation.
            Picasso.with(getApplicationContext())
                    .load(usericon.toString().trim())
                    .fit()
                    .placeholder(R.drawable.usertest)
                    .transform(new RoundedTransformation(100, 0))
                    .into(imguser);
        }
        else {
            imguser.setImageResource(R.drawable.usertest);
        }

        // The receiver and connection listener added here, and the chat listeners, are removed in
        // onDestroy. Keep them in step so none outlives the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mPushReceiver, new IntentFilter("new-push-event"));
        ChatService.getInstance().addConnectionListener(chatConnectionListener);


    }

    /**
     * Only logs connection state changes. No reconnect or UI logic runs for private dialogs.
     */
    ConnectionListener chatConnectionListener = new ConnectionListener() {
        @Override
        public void connected(XMPPConnection connection) {
            Log.i(TAG, "connected");
        }

        @Override
        public void authenticated(XMPPConnection connection) {
            Log.i(TAG, "authenticated");
        }

        @Override
        public void connectionClosed() {
            Log.i(TAG, "connectionClosed");
        }

        @Override
        public void connectionClosedOnError(Exception e) {
            Log.i(TAG, "connectionClosedOnError: " + e.getLocalizedMessage());

            if (dialog != null && dialog.getType() == QBDialogType.GROUP) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }

        @Override
        public void reconnectingIn(int seconds) {
            // Logs only countdown values divisible by 5. A countdown of 12, 11 … 1 logs 10 and 5
            // only.
            if (seconds % 5 == 0) {
                Log.i(TAG, "reconnectingIn: " + seconds);
            }
        }

        @Override
        public void reconnectionSuccessful() {
            Log.i(TAG, "reconnectionSuccessful");

            if (dialog != null && dialog.getType() == QBDialogType.GROUP) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }

        @Override
        public void reconnectionFailed(Exception error) {
            Log.i(TAG, "reconnectionFailed: " + error.getLocalizedMessage());
        }
    };

    /**
     * Listens for the local "new-push-event" broadcast registered in onCreate and only logs its
     * message extra. That extra prints as "null" when absent.
     */
    private BroadcastReceiver mPushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            Log.i(TAG, "Receiving event new-push-event with data: " + message);
            System.out.println("Receiving event new-push-event with data: " + message);
        }
    };
    /**
     * Undoes what onCreate, initChat and the last sendChatMessage registered, so none of them
     * keeps calling back into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPushReceiver);
        ChatService.getInstance().removeConnectionListener(chatConnectionListener);
        QBChatService.getInstance().getPrivateChatManager().removePrivateChatManagerListener(privateChatManagerListener);
        QBChatService.getInstance().getPrivateChatManager().removePrivateChatManagerListener(sendChatManagerListener);
        messageStatusesManager.removeMessageStatusListener(messageStatusListener);
    }
    @Override
    public void onBackPressed() {
        // Logs out of the chat service before returning to WhoishereActivity and finishing this
        // screen.
        ChatService.getInstance().logout();
        Intent i = new Intent(Chatone.this, WhoishereActivity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }

    private void initViews() {

        messagesContainer = (ListView) findViewById(R.id.messagesContainer);
        messageEditText = (EditText) findViewById(R.id.messageEdit);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        TextView companionLabel = (TextView) findViewById(R.id.companionLabel);
        // getSerializableExtra gives null when the screen was started without EXTRA_DIALOG.
        dialog = (QBDialog) getIntent().getSerializableExtra(EXTRA_DIALOG);
        container = (RelativeLayout) findViewById(R.id.container);
                QBDialog dialog = new QBDialog();
                dialog.setType(QBDialogType.PRIVATE);
                QBPrivateChatManager privateChatManager = QBChatService.getInstance().getPrivateChatManager();
                // Creates or fetches the private dialog with opponentID asynchronously. Chat
                // history loads only from the success path.
                privateChatManager.createDialog(opponentID, new QBEntityCallbackImpl<QBDialog>() {
                    @Override
                    public void onSuccess(QBDialog dialog, Bundle args) {
                        // The qualified name is needed because the callback parameter named dialog
                        // hides the field. loadChatHistory reads the field, so it must be assigned
                        // first.
                        Chatone.this.dialog = dialog;
                        System.out.println("Dialog in one to one chat ....."+Chatone.this.dialog.getDialogId());
                        loadChatHistory();
                        System.out.println("dialog History from init.....");
                    }

                    @Override
                    public void onError(List<String> errors) {
                        // On failure history is never loaded, adapter stays null, and later
                        // messages are not added to the list.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again!", Toast.LENGTH_LONG).show();
                        System.out.println("-----------------createDialogeroor"+errors);
                    }
                });


        //Send Message Button
        sendButton = (Button) findViewById(R.id.chatSendButton);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String messageText = messageEditText.getText().toString();
                System.out.println("Messagetext>>>"+messageText);
                // Empty text sends nothing and leaves the field as it is. The field is cleared
                // only after sendChatMessage returns having sent the message.
                if (TextUtils.isEmpty(messageText)) {
                    return;
                }
                // Send chat message
                if (sendChatMessage(messageText)) {
                    messageEditText.setText("");
                }

            }
        });
    }

    /**
     * Prepends messageText and a blank line to whatever is already typed. With "hi" and a field
     * holding "abc", the field becomes "hi\n\nabc".
     */
    public void retrieveMessage(String messageText) {
        String xs = messageText + "\n\n" + messageEditText.getText().toString();
        messageEditText.setText(xs);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends a production push event to opponentID with a JSON payload, then an XMPP private
     * message. The push text is read from the edit field, not from messageText. The two match only
     * because onClick clears the field after this method returns. Returns false, having said so,
     * when the chat message could not be sent.
     */
    private boolean sendChatMessage(String messageText) {
        // Push recipients list holding the single opponent.
        StringifyArrayList<Integer> userIds = new StringifyArrayList<Integer>();
        userIds.add(opponentID);
        System.out.println("----name"+name);
        QBEvent qbEvent = new QBEvent();
        qbEvent.setNotificationType(QBNotificationType.PUSH);
        qbEvent.setEnvironment(QBEnvironment.PRODUCTION);


        String  id = spref.getString("u_qbchatid", null);
        System.out.println("u_qbchatid---"+ id);

        // Push text has the form username:text, so username "sam" and field "hello" give
        // "sam:hello".
        String message =   username + ":"+ messageEditText.getText().toString() ;

        String ID = String.valueOf(opponentID);
        String namee = String.valueOf(userIds);

        // Push payload. The screen value "chat" is the same string onCreate tests for. If a put
        // throws, the trace is printed and the event still goes out with the keys added so far. A
        // null value for user_id, userimagee or qb_id leaves that key out.
        JSONObject json = new JSONObject();
        try {
            json.put("message", message);
            json.put("screen", "chat");
            json.put("user_id", userid);
            json.put("name", name);
            json.put("userimagee", usericon);
            json.put("qb_id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        qbEvent.setMessage(json.toString());
        System.out.println("--o->" + opponentID);
        System.out.println("--u->" + userIds);
        qbEvent.setUserIds(userIds);


        // Asynchronous. On either outcome the callback hides the progress bar and the keyboard,
        // and on failure it also shows the error list. The chat send below does not wait for it.
        QBMessages.createEvent(qbEvent, new QBEntityCallbackImpl<QBEvent>() {
            @Override
            public void onSuccess(QBEvent qbEvent, Bundle params) {
                progressBar.setVisibility(View.INVISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);

            }


            @Override
            public void onError(List<String>errors) {
                DialogUtils.showLong(Chatone.this, errors.toString());
                System.out.println("-----------------createEventError"+errors);
                progressBar.setVisibility(View.INVISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
            }
        });

        // Stays visible until the createEvent callback hides it, since the XMPP send does not
        // touch it.
        progressBar.setVisibility(View.VISIBLE);
        // Send message
        QBPrivateChatManager privateChatManager = QBChatService.getInstance().getPrivateChatManager();
        // Asks for the private dialog again but only logs the result. Nothing below depends on it.
        privateChatManager.createDialog(opponentID, new QBEntityCallbackImpl<QBDialog>() {
            @Override
            public void onSuccess(QBDialog dialog, Bundle args) {
                System.out.println("Dialog in send chat>>"+dialog.getDialogId());
            }

            @Override
            public void onError(List<String> errors) {
                System.out.println("-----------------createDialogerror"+errors);
            }
        });
        QBMessageListener<QBPrivateChat> privateChatMessageListener = new QBMessageListener<QBPrivateChat>() {
            @Override
            public void processMessage(final QBPrivateChat privateChat, final QBChatMessage chatMessage) {
            }

            @Override
            public void processError(QBPrivateChat privateChat, QBChatException error, QBChatMessage originMessage) {

            }
        };
        // Chats opened by the other side get the listener here. A chat created locally gets it
        // through createChat below. Only the latest send's listener stays registered.
        QBChatService.getInstance().getPrivateChatManager().removePrivateChatManagerListener(sendChatManagerListener);
        sendChatManagerListener = new QBPrivateChatManagerListener() {
            @Override
            public void chatCreated(final QBPrivateChat privateChat, final boolean createdLocally) {
                if (!createdLocally) {
                    privateChat.addMessageListener(privateChatMessageListener);
                }
            }
        };
        QBChatService.getInstance().getPrivateChatManager().addPrivateChatManagerListener(sendChatManagerListener);
        try
        {
            QBChatMessage chatMessage = new QBChatMessage();
            chatMessage.setBody(messageText);
            chatMessage.setProperty("save_to_history", "1"); // Save a message to history
            // Markable messages are the ones the receive listener in initChat acknowledges with
            // readMessage.
            chatMessage.setMarkable(true);
            // PRIVATE CHAT
            QBPrivateChat privateChat = privateChatManager.getChat(opponentID);
            if (privateChat == null) {
                privateChat = privateChatManager.createChat(opponentID, privateChatMessageListener);
            }
            privateChat.sendMessage(chatMessage);
            // The message appears locally only if sendMessage did not throw. On a send failure it
            // is not shown, an error is reported and the text stays in the field.
            showMessage(chatMessage);
            return true;
        }
        catch (XMPPException | SmackException.NotConnectedException e)
        {
            Toast.makeText(getApplicationContext(), "Something went wrong, please try again!", Toast.LENGTH_LONG).show();
            return false;
        }

    }

    /**
     * Replaces all padding with bottom padding alone. A value of 120 yields (0, 0, 0, 120), so any
     * left, top or right padding becomes 0.
     */
    public void setContentBottomPadding(int padding) {
        container.setPadding(0, 0, 0, padding);

    }


    /**
     * Registers the receive side. Chats opened by the opponent get a listener that marks markable
     * messages as read, and a status listener logs delivery and read receipts. The dialog request
     * here only logs its outcome.
     */
    private void initChat() {
        chat = new PrivateChat(Chatone.this, opponentID);

        QBPrivateChatManager privateChatManager = QBChatService.getInstance().getPrivateChatManager();
        privateChatManager.createDialog(opponentID, new QBEntityCallbackImpl<QBDialog>() {
            @Override
            public void onSuccess(QBDialog dialog, Bundle args) {
                System.out.println("Dialog in send chat>>"+dialog.getDialogId());
            }

            @Override
            public void onError(List<String> errors) {
                System.out.println("-----------------createDialogError"+errors);
            }
        });
        QBMessageListener<QBPrivateChat> privateChatMessageListener = new QBMessageListener<QBPrivateChat>() {
            @Override
            public void processMessage(final QBPrivateChat privateChat, final QBChatMessage chatMessage) {
                // Only markable messages are marked read. A failure of readMessage is logged and
                // swallowed, so processing continues.
                if (chatMessage.isMarkable()) {
                    try {
                        privateChat.readMessage(chatMessage);
                        System.out.println("Message receive>>>"+chatMessage.getBody());
                    } catch (XMPPException e) {
                        System.out.println("-----------------XMPPException"+e);
                    } catch (SmackException.NotConnectedException e) {
                        System.out.println("-----------------NotConnectedException"+e);
                    }
                }
            }

            @Override
            public void processError(QBPrivateChat privateChat, QBChatException error, QBChatMessage originMessage) {
                System.out.println("-----------------processError"+error);
            }
        };
        privateChatManagerListener = new QBPrivateChatManagerListener() {
            @Override
            public void chatCreated(final QBPrivateChat privateChat, final boolean createdLocally) {
                // Locally created chats are skipped here, since sendChatMessage attaches its own
                // listener through createChat.
                if (!createdLocally) {
                    privateChat.addMessageListener(privateChatMessageListener);
                }
            }
        };
        QBChatService.getInstance().getPrivateChatManager().addPrivateChatManagerListener(privateChatManagerListener);
        // Stored in a field so onDestroy can remove this same status listener.
        messageStatusesManager = QBChatService.getInstance().getMessageStatusesManager();
        messageStatusListener = new QBMessageStatusListener() {
            @Override
            public void processMessageDelivered(String messageId, String dialogId, Integer userId) {
                System.out.println("Message deliv>>>>>"+messageId);
            }

            @Override
            public void processMessageRead(String messageId, String dialogId, Integer userId) {
                System.out.println("Message Read>>>>>"+messageId);
            }
        };
        messageStatusesManager.addMessageStatusListener(messageStatusListener);
    }


    /**
     * Requires dialog to be non-null. It runs only from the createDialog success callback, after
     * the field is assigned.
     */
    private void loadChatHistory() {
        QBRequestGetBuilder customObjectRequestBuilder = new QBRequestGetBuilder();
        // Requests at most 100 messages, newest first by date_sent.
        customObjectRequestBuilder.setPagesLimit(100);
        customObjectRequestBuilder.sortDesc("date_sent");
        System.out.println("Chat id in history>>"+dialog.getDialogId());
        QBChatService.getDialogMessages(dialog, customObjectRequestBuilder, new QBEntityCallbackImpl<ArrayList<QBChatMessage>>() {
            @Override
            public void onSuccess(ArrayList<QBChatMessage> messages, Bundle args) {
                // A fresh adapter replaces whatever the list showed before, so each load starts
                // from an empty list.
                adapter = new ChatAdapter(Chatone.this, new ArrayList<QBChatMessage>());
                messagesContainer.setAdapter(adapter);
                // Walks the newest-first page backwards so the oldest message is added first. A
                // page of [m3, m2, m1] is shown as m1, m2, m3 with the newest at the bottom.
                for (int i = messages.size() - 1; i >= 0; --i) {
                    QBChatMessage msg = messages.get(i);

                    showMessage(msg);
                }
                System.out.println("Messages count>>>"+messages.size());
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(List<String> errors) {
                System.out.println("-----------------getDialogMessagesError"+errors);
                progressBar.setVisibility(View.GONE);
                // The alert is skipped once the activity is finishing, because a finishing
                // activity has no window left to show it in.
                if (!isFinishing()) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(Chatone.this);
                    dialog.setMessage("load chat history errors: " + errors).create().show();
                }
            }
        });

    }

    /**
     * Adds the message on the calling thread and refreshes the list on the UI thread. When adapter
     * is still null the message is dropped, but the list still scrolls.
     */
    public void showMessage(final QBChatMessage message) {
        if (adapter != null) {
            adapter.add(message);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                System.out.println("Message read"+message.getBody());
                scrollDown();
            }
        });

    }


    private void scrollDown() {
        // Selects the last row, at index count - 1. A list of 5 rows selects row 4.
        messagesContainer.setSelection(messagesContainer.getCount() - 1);
    }

    @Override
    public void onStartSessionRecreation() {

    }

    @Override
    public void onFinishSessionRecreation(final boolean success) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {

                }

            }
        });
    }


    /**
     * Only EXTRA_DIALOG is set, so the new screen finds no opponentId, name or userimage extras
     * and falls back to their defaults.
     */
    public void startSingleChat(QBDialog dialog) {
        Bundle b = new Bundle();
        b.putSerializable(EXTRA_DIALOG, dialog);
        start(Chatone.this, b);
    }
}
