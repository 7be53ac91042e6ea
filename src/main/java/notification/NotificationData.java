package notification;

import com.alibaba.fastjson2.annotation.JSONField;
import com.peldebex.model.SOLModelBase;

/**
 * The data of a notification the app was opened from, passed on to the game.
 */
public class NotificationData extends SOLModelBase {

    @JSONField(name = "data")
    public String data;
}
