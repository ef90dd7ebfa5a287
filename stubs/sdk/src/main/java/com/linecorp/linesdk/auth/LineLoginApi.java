/*
 * Stand-in for the LINE login SDK's entry point (see com.linecorp.linesdk.Scope). The login intent
 * asks for ACTION_LOGIN with the channel id; whatever answers it (LINE's app, or a test acting as
 * it) returns the profile in the result extras below. A result without a user id is a cancel.
 */
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineProfile;

public final class LineLoginApi {
  public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";
  public static final String EXTRA_CHANNEL_ID = "channel_id";
  public static final String EXTRA_USER_ID = "user_id";
  public static final String EXTRA_DISPLAY_NAME = "display_name";
  public static final String EXTRA_PICTURE_URL = "picture_url";
  public static final String EXTRA_ERROR = "error";

  private LineLoginApi() {}

  /**
   * The SDK returns an intent for its own login activity. This stub returns an implicit
   * ACTION_LOGIN intent and ignores context and params.
   */
  public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
    return new Intent(ACTION_LOGIN).putExtra(EXTRA_CHANNEL_ID, channelId);
  }

  public static LineLoginResult getLoginResultFromIntent(Intent data) {
    if (data == null) {
      return new LineLoginResult(LineApiResponseCode.CANCEL, null, new LineApiError("cancelled"));
    }
    String error = data.getStringExtra(EXTRA_ERROR);
    if (error != null) {
      return new LineLoginResult(LineApiResponseCode.SERVER_ERROR, null, new LineApiError(error));
    }
    String userId = data.getStringExtra(EXTRA_USER_ID);
    if (userId == null) {
      return new LineLoginResult(LineApiResponseCode.CANCEL, null, new LineApiError("cancelled"));
    }
    String picture = data.getStringExtra(EXTRA_PICTURE_URL);
    LineProfile profile = new LineProfile(userId, data.getStringExtra(EXTRA_DISPLAY_NAME),
        picture == null ? null : Uri.parse(picture));
    return new LineLoginResult(LineApiResponseCode.SUCCESS, profile, null);
  }
}
