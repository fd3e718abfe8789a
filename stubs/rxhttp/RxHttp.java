/*
 * Stand-in for the RxHttp request library (not served; its class is generated per app, and this
 * app's copy is not in the first commit). Builds one request, sends it with OkHttp and parses the
 * answer: get sends the parameters in the query, postForm a form (multipart when a file is added),
 * postJson a JSON object, putForm a form; asResponse gives the envelope's data as an object,
 * asResponseList as a list, asClass the whole body.
 * The envelope is {"code": 200, "msg": "...", "data": ...}; another code fails with a ParseException
 * that carries it. A relative URL goes to the domain set with setDomainIfAbsent.
 */
package rxhttp;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.wrapper.exception.ParseException;

public class RxHttp {
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final int SUCCESS = 200;
    private static boolean debug;

    private final String method;
    private final boolean json;
    private String url;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private final List<Map.Entry<String, File>> files = new ArrayList<>();
    private final Request.Builder request = new Request.Builder();
    private String body;

    private RxHttp(String method, boolean json, String url) {
        this.method = method;
        this.json = json;
        this.url = url;
    }

    /** GET; parameters go into the query. */
    public static RxHttp get(String url) {
        return new RxHttp("GET", false, url);
    }

    /** POST of a form. */
    public static RxHttp postForm(String url) {
        return new RxHttp("POST", false, url);
    }

    /** POST of a JSON object. */
    public static RxHttp postJson(String url) {
        return new RxHttp("POST", true, url);
    }

    /** PUT of a form. */
    public static RxHttp putForm(String url) {
        return new RxHttp("PUT", false, url);
    }

    /** Logs each request and answer. */
    public static void setDebug(boolean debug) {
        RxHttp.debug = debug;
    }

    public RxHttp setDomainIfAbsent(String domain) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = domain + url;
        }
        return this;
    }

    /** Adds a parameter. */
    public RxHttp add(String key, Object value) {
        params.add(new AbstractMap.SimpleEntry<>(key, value));
        return this;
    }

    /** Adds a header; one without a name cannot be sent and is left out. */
    public RxHttp addHeader(String name, String value) {
        if (!name.isEmpty()) {
            request.header(name, value == null ? "" : value);
        }
        return this;
    }

    /** Adds each entry of the map as a parameter. */
    public RxHttp addAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /** Sends this JSON text as the body. */
    public RxHttp setJsonBody(String json) {
        this.body = json;
        return this;
    }

    /** Adds a file part. */
    public RxHttp addFile(String key, File file) {
        files.add(new AbstractMap.SimpleEntry<>(key, file));
        return this;
    }

    /** The envelope's data as a T. */
    public <T> ObservableCall<T> asResponse(Class<T> type) {
        return call(text -> fromData(text, type));
    }

    /** The envelope's data as a list of T. */
    public <T> ObservableCall<List<T>> asResponseList(Class<T> type) {
        return call(text -> fromData(text, TypeToken.getParameterized(List.class, type).getType()));
    }

    /** The whole body as a T; a String gets the text as it came. */
    public <T> ObservableCall<T> asClass(Class<T> type) {
        return call(text -> type == String.class ? type.cast(text) : new Gson().fromJson(text, type));
    }

    private interface Parser<T> {
        T parse(String text) throws IOException;
    }

    private <T> ObservableCall<T> call(Parser<T> parser) {
        return new ObservableCall<>(Observable.fromCallable(() -> {
            Request built = build();
            if (debug) {
                Log.d("RxHttp", built.method() + " " + built.url());
            }
            try (Response response = client.newCall(built).execute()) {
                String text = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    throw new ParseException(response.code(), response.message());
                }
                return parser.parse(text);
            }
        }));
    }

    private static <T> T fromData(String text, Type type) throws IOException {
        JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
        int code = envelope.has("code") ? envelope.get("code").getAsInt() : -1;
        String msg = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
        if (code != SUCCESS) {
            throw new ParseException(code, msg);
        }
        JsonElement data = envelope.get("data");
        if (type == String.class) {
            @SuppressWarnings("unchecked")
            T string = (T) (data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString());
            return string;
        }
        T value = new Gson().fromJson(data, type);
        if (value == null) {
            throw new ParseException(code, "data is null");
        }
        return value;
    }

    private Request build() throws IOException {
        if (method.equals("GET")) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> param : params) {
                query.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            return request.url(query.build()).get().build();
        }
        RequestBody requestBody;
        if (json) {
            requestBody = RequestBody.create(body != null ? body : jsonOfParams(), JSON);
        } else if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : params) {
                multipart.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
            }
            for (Map.Entry<String, File> file : files) {
                multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(file.getValue(), MediaType.get("application/octet-stream")));
            }
            requestBody = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            requestBody = form.build();
        }
        return request.url(url).method(method, requestBody).build();
    }

    /** The parameters as one JSON object, in the order they were added. */
    private String jsonOfParams() throws IOException {
        StringWriter text = new StringWriter();
        JsonWriter writer = new JsonWriter(text);
        writer.beginObject();
        Gson gson = new Gson();
        for (Map.Entry<String, Object> param : params) {
            writer.name(param.getKey());
            gson.toJson(param.getValue(), param.getValue() == null ? Object.class : param.getValue().getClass(), writer);
        }
        writer.endObject();
        writer.flush();
        return text.toString();
    }
}
