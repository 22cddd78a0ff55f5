/*
 * Wraps Retrofit calls and interprets their failures. The two overloads that take a Callable run
 * the request on the RxJava io scheduler when subscribed and turn a non-2xx Response into an
 * HttpException error. The Call overload does the same synchronously and throws. The other helpers
 * take the HttpException from the exception itself or from its direct cause and read its error
 * body, using org.json for a "detail" message or Gson into ErrorDetail for an error code and
 * per-field validation errors. Read and parse failures are swallowed and give the neutral result:
 * false, an empty collection or a fallback message.
 */
package com.lanvovia.anyevent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.galderen.utils.Maps;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public final class NetworkUtil {

    /**
     * Nothing runs until subscription. The callable then executes on an io thread; a 2xx response
     * emits its body once, and any other status is emitted as an HttpException that carries the
     * response.
     */
    public static <T> Observable<T> load(@NonNull Callable<Response<T>> loadOperation) {
        return Observable
                .fromCallable(loadOperation)
                .flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response.body());
                    } else {
                        return Observable.error(new HttpException(response));
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same flow as load, for endpoints whose body is ignored: a 2xx status completes, and any
     * other status fails with HttpException.
     */
    public static Completable loadWithoutBody(@NonNull Callable<Response> loadOperation) {
        return Observable
                .fromCallable(loadOperation)
                .flatMapCompletable(response -> {
                    if (response.isSuccessful()) {
                        return Completable.complete();
                    }
                    return Completable.error(new HttpException(response));
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Runs on the calling thread. Transport failures surface as IOException from execute, and HTTP
     * error statuses as the HttpException thrown here.
     */
    public static <T> T load(@NonNull Call<T> loadOperation) throws IOException {
        Response<T> response = loadOperation.execute();
        if (response.isSuccessful()) {
            return response.body();
        }
        throw new HttpException(response);
    }

    /**
     * Integer division buckets the status: 404 / 100 = 4 gives true, while 500 / 100 = 5 gives
     * false, as does any throwable that is not an HttpException.
     */
    public static boolean isHttpStatusCode4xx(Throwable throwable) {
        return throwable instanceof HttpException &&
                ((HttpException) throwable).code() / 100 == 4;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo means there is no active network; a network that is still connecting
        // already counts as connected.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static String getErrorMessage(@NonNull Throwable e, @NonNull String defaultMessage) {
        // Every error is logged before a message is chosen.
        Timber.w(e);

        String errorMessage = null;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Prefers the server's "detail" field from a JSON error body. A body that can't be
            // read, isn't JSON or lacks that key leaves the message null, and the fallback below
            // applies.
            try {
                String errorBodyString = httpException.response().errorBody().string();
                JSONObject jsonError = new JSONObject(errorBodyString);
                errorMessage = jsonError.getString("detail");
            } catch (IOException | JSONException ex) {
                Timber.v(ex, "getErrorMessage");
            }
        }
        if (TextUtils.isEmpty(errorMessage)) {
            if (e.getClass().getPackage().equals(SocketException.class.getPackage())) {
                // Exceptions from the java.net package keep the generic default message,
                // since nothing specific can be done about them on our side.
                errorMessage = defaultMessage;
            } else {
                // Other exceptions give their own localized message, which Throwable allows to be
                // null.
                errorMessage = e.getLocalizedMessage();
            }
        }
        return errorMessage;
    }

    public static boolean isWrongIdError(@NonNull Exception e) {
        // Only 400 responses yield validation errors, so any other failure returns false here.
        for (ValidationErrors validationError : getValidationErrors(e)) {
            if ("id".equals(validationError.field)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static Map<String, List<String>> getValidationErrorsByField(@NonNull Exception e) {
        List<ValidationErrors> validationErrors = getValidationErrors(e);
        Map<String, List<String>> result = new HashMap<>();
        for (ValidationErrors validationError : validationErrors) {
            // Each entry's messages are passed as a list to Maps.putAll under its field name. A
            // non-400 or unparsable error gives an empty map.
            Maps.putAll(result, validationError.field, Arrays.asList(validationError.errors));
        }
        return result;
    }

    @NonNull
    public static String getValidationErrorsMessage(@NonNull Exception e) {
        List<ValidationErrors> validationErrors = getValidationErrors(e);
        List<String> errorsToMerge = new ArrayList<>();
        for (ValidationErrors validationError : validationErrors) {
            // Each field's messages are joined with ".\n", and the per-field strings are then
            // joined with the same separator, so the result reads as one sequence whichever field
            // a message came from.
            errorsToMerge.add(StringsUtil.join(".\n", validationError.errors));
        }
        return StringsUtil.join(".\n", errorsToMerge);
    }

    /**
     * Compares the "code" property of the Gson-parsed error body with the given codes. Passing no
     * codes, a non-HTTP error, an empty body or malformed JSON all give false.
     */
    public static boolean isApiErrorWithCode(@NonNull Exception e, @NonNull String... errorCodes) {
        HttpException httpException;
        if (e instanceof HttpException) {
            httpException = ((HttpException) e);
        } else if (e.getCause() instanceof HttpException) {
            httpException = ((HttpException) e.getCause());
        } else {
            return false;
        }
        try {
            String errorBodyString = httpException.response().errorBody().string();
            Gson gson = new Gson();
            ErrorDetail error = gson.fromJson(errorBodyString, ErrorDetail.class);
            return error != null && Arrays.asList(errorCodes).contains(error.code);
        } catch (IOException | JsonParseException ignored) {
        }
        return false;
    }

    /**
     * Looks only one level deep: an HttpException nested further down the cause chain is not
     * found.
     */
    public static boolean isErrorWithHttpCode(int httpCode, @NonNull Throwable e) {
        if (e instanceof HttpException) {
            return ((HttpException) e).code() == httpCode;
        } else {
            return e.getCause() instanceof HttpException
                    && ((HttpException) e.getCause()).code() == httpCode;
        }
    }

    @NonNull
    private static List<ValidationErrors> getValidationErrors(@NonNull Exception e) {
        HttpException httpException;
        if (e instanceof HttpException) {
            httpException = ((HttpException) e);
        } else if (e.getCause() instanceof HttpException) {
            httpException = ((HttpException) e.getCause());
        } else {
            return Collections.emptyList();
        }
        // Validation details are read only from 400 Bad Request responses; other statuses return
        // the empty list without reading the body.
        int code = httpException.code();
        if (code != HttpURLConnection.HTTP_BAD_REQUEST) {
            return Collections.emptyList();
        }
        try {
            String errorBodyString = httpException.response().errorBody().string();
            Gson gson = new Gson();
            ErrorDetail errorDetail = gson.fromJson(errorBodyString, ErrorDetail.class);
            // A null parse result, as Gson returns for an empty body, and a body without
            // validation_errors both become an empty list, so callers never receive null.
            List<ValidationErrors> errors = errorDetail != null ? errorDetail.validation_errors : null;
            return errors != null ? errors : Collections.emptyList();
        } catch (IOException | JsonParseException ignored) {
        }
        return Collections.emptyList();
    }

    /**
     * Gson fills these fields by matching JSON property names, so renaming a field changes which
     * key is read.
     */
    private static class ErrorDetail {
        String code;
        @Nullable  // can be set at runtime by Gson
        List<ValidationErrors> validation_errors;
    }

    /**
     * One element of validation_errors: the name of the field that failed and its messages.
     */
    private static class ValidationErrors {
        String field;
        String[] errors;
    }
}
