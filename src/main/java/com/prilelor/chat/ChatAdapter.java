/*
 * Binds QBChatMessage items to rows and shares the list given to the constructor. add appends to
 * that list but does not call notifyDataSetChanged, so the caller must redraw. Each getView works
 * out the direction of a message again from the current chat user.
 */
package com.prilelor.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aws.asicon.R;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.users.model.QBUser;

import java.util.List;

/**
 * Rows of chat messages: the body, and "You" on the right for the signed-in user's own
 * messages (also those not sent yet), the companion's on the left.
 */
public class ChatAdapter extends BaseAdapter {
    private final List<QBChatMessage> chatMessages;
    private Context context;

    public ChatAdapter(Context context, List<QBChatMessage> chatMessages) {
        this.context = context;
        this.chatMessages = chatMessages;
    }

    @Override
    public int getCount() {
        return chatMessages.size();
    }

    @Override
    public QBChatMessage getItem(int position) {
        return chatMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends only; the attached list shows the new message after the caller calls
     * notifyDataSetChanged.
     */
    public void add(QBChatMessage message) {
        chatMessages.add(message);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with false gives the root the parent's layout params without
            // attaching it; the list view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_message, parent, false);
        }
        QBChatMessage chatMessage = getItem(position);
        // Read on every bind, and null when no user is signed into chat.
        QBUser currentUser = QBChatService.getInstance().getUser();
        // Examples: a null sender gives outgoing; sender 7 with user id 7 gives outgoing; sender 7
        // with a null current user gives incoming. Integer.equals compares values, so two separate
        // boxed 7s still match.
        boolean isOutgoing = chatMessage.getSenderId() == null
                || (currentUser != null && chatMessage.getSenderId().equals(currentUser.getId()));

        TextView txtMessage = (TextView) convertView.findViewById(R.id.txtMessage);
        TextView txtInfo = (TextView) convertView.findViewById(R.id.txtInfo);
        txtMessage.setText(chatMessage.getBody());
        txtInfo.setText(isOutgoing ? "You" : "");
        ((LinearLayout) convertView).setGravity(isOutgoing ? Gravity.END : Gravity.START);
        return convertView;
    }
}
