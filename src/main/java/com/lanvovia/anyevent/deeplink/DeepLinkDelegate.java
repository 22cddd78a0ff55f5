/*
 * The public entry reads the activity's own intent. The private overload builds a parameter
 * Bundle, creates the target intent, and starts it. Each return path, whether success or failure,
 * goes through createResultAndNotify, so a broadcast goes out for every dispatch that gets past
 * the null checks.
 */
package com.lanvovia.anyevent.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkHandler;
import com.airbnb.deeplinkdispatch.DeepLinkResult;
import com.airbnb.deeplinkdispatch.Parser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Opens the screen for the deep link in an activity's intent: the loader finds the entry whose
 * template matches the URI; a CLASS entry starts its activity, a METHOD entry calls its static
 * (Context, Bundle) method for the intent (an Intent or a TaskStackBuilder). The template
 * parameters and the query parameters go into the extras. The outcome is sent as a local broadcast
 * (DeepLinkHandler.ACTION), which DeepLinkReceiver logs.
 */
public final class DeepLinkDelegate {

  private static final String TAG = "DeepLinkDelegate";

  private final Parser loader;

  public DeepLinkDelegate(Parser loader) {
    this.loader = loader;
  }

  /**
   * A null activity throws NullPointerException before its intent is read.
   */
  public DeepLinkResult dispatchFrom(Activity activity) {
    if (activity == null) {
      throw new NullPointerException("activity == null");
    }
    return dispatchFrom(activity, activity.getIntent());
  }

  private DeepLinkResult dispatchFrom(Activity activity, Intent sourceIntent) {
    if (activity == null) {
      throw new NullPointerException("activity == null");
    }
    if (sourceIntent == null) {
      throw new NullPointerException("sourceIntent == null");
    }
    // Without a URI the failure broadcast carries an empty string as EXTRA_URI, and the returned
    // result has a null URI.
    Uri uri = sourceIntent.getData();
    if (uri == null) {
      return createResultAndNotify(activity, false, null, "No Uri in given activity's intent.");
    }
    String uriString = uri.toString();
    DeepLinkEntry entry = loader.parseUri(uriString);
    if (entry == null) {
      return createResultAndNotify(activity, false, uri,
          "No registered entity to handle deep link: " + uriString);
    }

    // The order sets precedence: incoming extras first, then template parameters, then query
    // parameters. Each step overwrites earlier keys, and DeepLink.URI is written last, so it
    // always holds the full link.
    Bundle parameters = new Bundle();
    if (sourceIntent.getExtras() != null) {
      parameters.putAll(sourceIntent.getExtras());
    }
    Map<String, String> pathParameters = entry.getParameters(uriString);
    for (Map.Entry<String, String> parameter : pathParameters.entrySet()) {
      parameters.putString(parameter.getKey(), parameter.getValue());
    }
    // A repeated query name keeps its last value, since putString replaces. The warning fires
    // whenever the key is already present, whether it came from the incoming extras, the template,
    // or an earlier value of the same query name.
    for (String queryParameter : uri.getQueryParameterNames()) {
      for (String value : uri.getQueryParameters(queryParameter)) {
        if (parameters.containsKey(queryParameter)) {
          Log.w(TAG, "Duplicate parameter name in path and query param: " + queryParameter);
        }
        parameters.putString(queryParameter, value);
      }
    }
    parameters.putString(DeepLink.URI, uriString);

    try {
      Intent newIntent;
      TaskStackBuilder taskStackBuilder = null;
      if (entry.getType() == DeepLinkEntry.Type.CLASS) {
        newIntent = new Intent(activity, entry.getActivityClass());
      } else {
        // getMethod finds only a public method with exactly (Context, Bundle) parameters; it is
        // invoked with a null receiver, so it has to be static.
        Method method = entry.getActivityClass().getMethod(entry.getMethod(), Context.class, Bundle.class);
        Object result = method.invoke(null, activity, parameters);
        // From a TaskStackBuilder, only the last intent in the stack gets the action, data and
        // extras set below; an empty stack is reported as a failure.
        if (result instanceof TaskStackBuilder) {
          taskStackBuilder = (TaskStackBuilder) result;
          if (taskStackBuilder.getIntentCount() == 0) {
            return createResultAndNotify(activity, false, uri,
                "Could not deep link to method: " + entry.getMethod() + " intents length == 0");
          }
          newIntent = taskStackBuilder.editIntentAt(taskStackBuilder.getIntentCount() - 1);
        } else {
          newIntent = (Intent) result;
        }
      }
      // Action and data are copied from the source intent only where the target left them unset.
      if (newIntent.getAction() == null) {
        newIntent.setAction(sourceIntent.getAction());
      }
      if (newIntent.getData() == null) {
        newIntent.setData(sourceIntent.getData());
      }
      newIntent.putExtras(parameters);
      newIntent.putExtra(DeepLink.IS_DEEP_LINK, true);
      newIntent.putExtra(DeepLink.REFERRER_URI, uri);
      // When this activity was started for a result, FLAG_ACTIVITY_FORWARD_RESULT passes the duty
      // of returning it on to the target.
      if (activity.getCallingActivity() != null) {
        newIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
      }
      // startActivities launches every intent in the stack, including the edited last one; without
      // a stack only newIntent starts.
      if (taskStackBuilder != null) {
        taskStackBuilder.startActivities();
      } else {
        activity.startActivity(newIntent);
      }
      return createResultAndNotify(activity, true, uri, null);
    } catch (NoSuchMethodException exception) {
      return createResultAndNotify(activity, false, uri,
          "Deep link to non-existent method: " + entry.getMethod());
    } catch (IllegalAccessException exception) {
      return createResultAndNotify(activity, false, uri,
          "Could not deep link to method: " + entry.getMethod());
    } catch (InvocationTargetException exception) {
      return createResultAndNotify(activity, false, uri,
          "Could not deep link to method: " + entry.getMethod());
    }
  }

  /**
   * The error-message extra is added only on failure, while the returned result carries whatever
   * message was passed, which is null for success.
   */
  private static DeepLinkResult createResultAndNotify(Context context, boolean successful,
      Uri uri, String errorMessage) {
    Intent intent = new Intent();
    intent.setAction(DeepLinkHandler.ACTION);
    intent.putExtra(DeepLinkHandler.EXTRA_URI, uri != null ? uri.toString() : "");
    intent.putExtra(DeepLinkHandler.EXTRA_SUCCESSFUL, successful);
    if (!successful) {
      intent.putExtra(DeepLinkHandler.EXTRA_ERROR_MESSAGE, errorMessage);
    }
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    return new DeepLinkResult(successful, uri != null ? uri.toString() : null, errorMessage);
  }
}
