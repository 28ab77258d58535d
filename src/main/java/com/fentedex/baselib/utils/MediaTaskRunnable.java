/*
 * Runs one of two background jobs, chosen by which constructor built it and recorded in taskType.
 * Type 0 uploads the file at filePath to an object store bucket. It builds a dated object key, a
 * transport and a client context, then puts the file. On success it posts a DispatchRunnable to
 * the host context's main executor and records the public URL. On failure it calls onFailure. Type
 * 1 loads a video's first frame from VideoFrameCache and posts a CoverLoadTask with the frame and
 * its size through the adapter's mainHandler. Each job uses the five untyped slots differently,
 * and run casts each slot back to the type its constructor stored there.
 */
package com.fentedex.baselib.utils;

import android.graphics.Bitmap;
import android.support.v4.media.StringLogHelper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AppLogger;

import app.audio.sink.DispatchRunnable;
import app.callback.UploadListener;
import app.credentials.DefaultCredentialsProvider;
import app.ui.misc.CoverLoadTask;
import app.ui.misc.ExchangeListAdapter;

import auth.RequestSigner;
import client.ClientContext;
import client.ObjectClient;
import client.RequestHandler;
import client.RequestTransport;
import exceptions.ClientException;
import internal.ClientDefaults;
import internal.ErrorReporter;
import model.ObjectOptions;
import model.PutObjectInput;
import text.TextChecks;
import transport.TransportConfig;

import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.pop.PopIllegalReport;
import com.fentedex.yijianchengpian.manage.VideoFrameCache;
import com.fentedex.yijianchengpian.widgets.QuateTorClipCornerImageView;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 上传文件到对象存储，或加载视频首帧作为封面的任务
 */
public final class MediaTaskRunnable implements Runnable {
    /** 文件路径 */
    public final String filePath;
    /**
     * Untyped slots whose meaning depends on taskType. For type 0 they hold the key path prefix,
     * the access key, the secret key, the session token and the upload callback. For type 1 they
     * hold the adapter, the frame cache, the parent layout, the entity and the target image view.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * 0 selects the upload branch of run. Any other value, set to 1 by the second constructor,
     * selects the cover-loading branch.
     */
    public final int taskType;

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                String file_path = filePath;
                String path = (String) first;
                String ak = (String) second;
                String sk = (String) third;
                String token = (String) fourth;

                File file = new File(file_path);
                String fileName = file.getName();
                // The separator is searched as a string. A path with no separator gets a generated
                // name of the form userCode_millis.png instead of its own name. For example,
                // "/sdcard/a.jpg" with user code "U1" becomes "U1_a.jpg".
                int lastSeparatorIndex = file_path.lastIndexOf(File.separator + "");
                // 文件名以用户标识为前缀
                String userCode = UserManage.getUserCode("asyncGetPicture");
                if (lastSeparatorIndex != -1) {
                    // 如果路径中存在分隔符，提取分隔符后的子字符串
                    fileName = StringLogHelper.builderOf(userCode, "_").append(file_path.substring(lastSeparatorIndex + 1)).toString();
                } else {
                    // 如果路径中不存在分隔符，使用默认文件名
                    fileName = StringLogHelper.builderOf(userCode, "_").append(System.currentTimeMillis()).append(".png").toString();
                }

                long nowTime = System.currentTimeMillis();
                // The date is formatted in the device's default time zone, so uploads near
                // midnight land under that zone's day.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String dateTime = format.format(new Date(nowTime));
                // The path slot is concatenated directly before the file name, so it must end with
                // a separator or it runs into the name. With path "report/" the key is
                // "android/yjcp/<day>/report/U1_a.jpg".
                String objectKey = ("android/yjcp/" + dateTime + File.separator).concat(path).concat(fileName);

                String endpoint = "tos-cn-shanghai.volces.com";
                // 创建凭证提供者
                DefaultCredentialsProvider defaultCredentialsProvider = null;
                // A credentials provider is created only when the access key, secret key and token
                // are all non-empty. Otherwise it stays null, and the signer at the signer step
                // stays null as well.
                if (TextChecks.isNotEmpty(ak) && TextChecks.isNotEmpty(sk) && TextChecks.isNotEmpty(token)) {
                    defaultCredentialsProvider = new DefaultCredentialsProvider(ak, sk, token);
                }
                // 创建传输配置
                TransportConfig customClientConfig = new TransportConfig();
                // Timeouts are in milliseconds, as the field names state. Retries are capped at
                // three, and the transport verifies SSL.
                customClientConfig.maxConnections = 1024;
                customClientConfig.idleTimeoutMillis = 60000;
                customClientConfig.connectTimeoutMillis = 10000;
                customClientConfig.readTimeoutMillis = 30000;
                customClientConfig.writeTimeoutMillis = 30000;
                customClientConfig.proxyHost = null;
                customClientConfig.proxyPort = 0;
                customClientConfig.proxyUserName = null;
                customClientConfig.proxyPassword = null;
                customClientConfig.verifySsl = true;
                customClientConfig.dnsCacheMinutes = 0;
                customClientConfig.maxRetryCount = 3;
                customClientConfig.bufferSize = 65536;
                customClientConfig.highLatencyThreshold = 100;
                final List<String> entries = ErrorReporter.entries;
                if (TextChecks.isEmpty(endpoint)) {
                    if (ClientDefaults.regionEndpoints().containsKey("cn-shanghai")) {
                        endpoint = (String) ((List) ClientDefaults.regionEndpoints().get("cn-shanghai")).get(0);
                    } else {
                        throw new ClientException("endpoint is null and region is invalid", null);
                    }
                }
                if (!TextChecks.isEmpty(endpoint)) {
                    // endpointHasScheme is true only when the endpoint string begins with "http".
                    // The host name used here has no scheme, so it is false.
                    customClientConfig.endpointHasScheme = endpoint.startsWith("http");
                }
                RequestTransport tosClientConfig = new RequestTransport(customClientConfig);
                // Redirects are turned off on the transport that the client uses for every request
                // in this upload.
                tosClientConfig.redirectEnabled = false;

                // 创建签名器
                RequestSigner awsV4Signer = null;
                if (null != defaultCredentialsProvider) {
                    awsV4Signer = new RequestSigner(defaultCredentialsProvider, "cn-shanghai");
                }
                ClientContext envelopeConfig;
                // ClientContext receives a null signer when no credentials were built.
                envelopeConfig = new ClientContext(awsV4Signer, endpoint);
                envelopeConfig.customDomain = false;
                envelopeConfig.pathStyle = false;
                // 构建user-agent
                String ua;
                if (TextChecks.isEmpty(null) && TextChecks.isEmpty(null) &&
                        TextChecks.isEmpty(null)) {
                    ua = ClientDefaults.userAgent;
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(ClientDefaults.userAgent);
                    sb.append(" -- ");
                    if (TextChecks.isEmpty(null)) {
                        sb.append("undefined");
                    } else {
                        sb.append((String) null);
                    }
                    sb.append("/");
                    if (TextChecks.isEmpty(null)) {
                        sb.append("undefined");
                    } else {
                        sb.append((String) null);
                    }
                    sb.append("/");
                    if (TextChecks.isEmpty(null)) {
                        sb.append("undefined");
                    } else {
                        sb.append((String) null);
                    }
                    ua = sb.toString();
                }
                envelopeConfig.userAgent = ua;
                // 创建客户端
                ObjectClient tosClientCache = new ObjectClient(tosClientConfig, envelopeConfig);
                // The client retries failed requests and checks CRC, and it does not infer the
                // content type from the key.
                tosClientCache.retryEnabled = true;
                tosClientCache.crcEnabled = true;
                tosClientCache.autoContentType = false;

                RequestHandler transport = tosClientCache.requestHandler;
                ErrorReporter.reportIfNull(transport == null ? null : transport.transportClient, "Transport");
                ErrorReporter.reportIfNull(tosClientCache.factory, "TosFactory");

                // Try-with-resources closes the file stream whether putObject succeeds or throws.
                // Any exception, including a missing file, goes to the catch branch.
                try (FileInputStream fs = new FileInputStream(file)) {
                    // 上传文件：设置存储空间、对象名、输入流和长度
                    PutObjectInput putObjectFromFileInput = new PutObjectInput();
                    ObjectOptions objectMetaV2 = putObjectFromFileInput.options;
                    objectMetaV2.bucket = "appclient";
                    objectMetaV2.key = objectKey;
                    putObjectFromFileInput.content = fs;
                    long contentLenth = file.length();
                    // The content length comes from File.length() read at this moment. If the file
                    // grows or shrinks during the upload, this length no longer matches the
                    // stream.
                    putObjectFromFileInput.options.contentLength = contentLenth;
                    AppLogger.logError("文件上传成功 = " + tosClientCache.putObject(putObjectFromFileInput).etag);

                    AppLogger.logError("文件上传成功 = " + file_path);
                    AppLogger.logError("文件上传成功 = " + fileName);
                    // The public URL is the fixed file host followed by the same object key used
                    // for the upload.
                    String videoUrl = "https://files.example/" + objectKey;
                    PopIllegalReport.UploadCallback callback = (PopIllegalReport.UploadCallback) fifth;
                    // The dispatch is posted before the URL is added to imagePaths on this
                    // worker thread, so code run by the dispatch cannot count on the URL being
                    // there yet.
                    ContextCompat.getMainExecutor(callback.outer.hostContext).execute(new DispatchRunnable(callback, 1, callback.capturedUri));
                    callback.outer.imagePaths.add(videoUrl);
                } catch (Exception e) {
                    AppLogger.logInfo("上传文件到火山错误:" + fileName);
                    e.printStackTrace();
                    PopIllegalReport.UploadCallback callback = (PopIllegalReport.UploadCallback) fifth;
                    // The failure callback runs on this worker thread, not on the main executor
                    // used on success.
                    callback.onFailure();
                } finally {
                    // 关闭资源
                    try {
                        // Runs after both success and failure, closing the transport and then the
                        // credentials provider when it is Closeable. IOExceptions from close are
                        // dropped so that one close failing does not stop the other.
                        tosClientConfig.close();
                    } catch (IOException e) {
                    }

                    try {
                        if (defaultCredentialsProvider instanceof Closeable) {
                            ((Closeable) defaultCredentialsProvider).close();
                        }
                    } catch (IOException e) {
                    }
                }
                break;
            default:
                // Reached for every taskType other than 0. Slots are cast back in the order the
                // second constructor stored them.
                ExchangeListAdapter adapter = (ExchangeListAdapter)this.first;
                VideoFrameCache cache = (VideoFrameCache)this.second;
                String filePath = this.filePath;
                ConstraintLayout parent = (ConstraintLayout)this.third;
                VideoExchangeDBEntity entity = (VideoExchangeDBEntity)this.fourth;
                Bitmap firstFrame = cache.getFirstFrame(filePath);
                // A missing frame ends the task without posting anything, so the cover view is
                // left unchanged.
                if (firstFrame == null) {
                    return;
                }
                int width = firstFrame.getWidth();
                int height = firstFrame.getHeight();
                // The frame's width and height are read on this thread and passed along with the
                // bitmap. The view work then runs on the adapter's mainHandler thread.
                adapter.mainHandler.post(new CoverLoadTask(adapter, parent, entity, width, height, (QuateTorClipCornerImageView)this.fifth, firstFrame));
        }
    }

    /**
     * Builds an upload task (type 0). The callback stored here is read back in run as a
     * PopIllegalReport.UploadCallback.
     */
    public MediaTaskRunnable(String filePath, String path, String ak, String sk, String token, UploadListener callback) {
        this.taskType = 0;
        this.filePath = filePath;
        this.first = path;
        this.second = ak;
        this.third = sk;
        this.fourth = token;
        this.fifth = callback;
    }

    /**
     * Builds a cover-loading task (type 1). filePath is the key used to look up the first frame in
     * the cache.
     */
    public MediaTaskRunnable(ExchangeListAdapter adapter,
                             VideoFrameCache cache,
                             String filePath,
                             ConstraintLayout parent,
                             VideoExchangeDBEntity entity,
                             QuateTorClipCornerImageView imageView) {
        this.taskType = 1;
        this.first = adapter;
        this.second = cache;
        this.filePath = filePath;
        this.third = parent;
        this.fourth = entity;
        this.fifth = imageView;
    }
}
