package app.compat;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * The buttons of an alert dialog, the message each sends, and the handler that dismisses the dialog.
 */
public class AlertController {
    public Button positiveButton;
    public Message positiveMessage;
    public Button negativeButton;
    public Message negativeMessage;
    public Button neutralButton;
    public Message neutralMessage;
    public DialogInterface dialogId;
    public Handler buttonHandler;
}
