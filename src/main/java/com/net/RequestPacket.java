/*
 * Serializes a request into a binary packet and decides how it is sent: as a URL query, as body
 * bytes, or both. buildPacket joins a fixed header, an info section with device data, version and
 * extra info, and then optional plain and encrypted sections, each built in its own
 * ByteArrayOutputStream. Context and sdkInfo must both be set through the two-argument
 * constructor, or buildPacket returns null and getFullUrl and buildBody fall back to query-string
 * behavior. resolveParams supplies the query map and signs a timestamp and key only when the
 * params map is empty.
 */
package com.net;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

public class RequestPacket {

    /**
     * Neither timeout nor the proxy is used while building the packet; they only travel with the
     * request object.
     */
    public int connectTimeout = 20000;
    public int readTimeout = 20000;
    public Proxy proxy = null;

    protected Context context;
    /**
     * Written as a length-prefixed field of the info section through getVersion, which subclasses
     * may override.
     */
    private String version = "2.1";
    String url = "";
    /**
     * secureData is encrypted before it is packed, while plainData is packed as it is; either one
     * left null is encoded as a single zero byte.
     */
    byte[] secureData;
    byte[] plainData;
    Map<String, String> headers = null;
    /**
     * Starts empty rather than null, so by default resolveParams generates the signed ts, key and
     * scode map.
     */
    Map<String, String> params = new HashMap<String, String>();
    /**
     * When empty, buildInfoSection fills in a platform, sdkversion and product string, which then
     * stays stored here.
     */
    String extraInfo = "";
    /**
     * Sdk信息
     */
    protected SdkInfo sdkInfo;

    public RequestPacket()
    {

    }

    public RequestPacket(Context context, SdkInfo sdkInfo)
    {
        this.context = context;
        this.sdkInfo = sdkInfo;
    }

    /**
     * Returns the single byte 0 when plainData is null; otherwise byte 1, a two-byte length and
     * the raw bytes, so 5 bytes of data give 1, 0, 5 followed by the data. If a write fails, the
     * zero marker is returned.
     */
    private byte[] buildPlainSection() {
        byte[] result = new byte[1];
        result[0] = 0;
        if (this.plainData == null)
            return result;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try
        {
            stream.write(new byte[] { 1 });

            stream.write(lengthPrefix(this.plainData));
            stream.write(this.plainData);

            result = stream.toByteArray();
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
        finally
        {
            try {
                stream.close();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Uses the same layout as the plain section, but the length prefix and payload come from the
     * ciphertext, so the prefix can differ from secureData.length. Any failure, including one
     * inside encryption, yields the absent marker {0}.
     */
    private byte[] buildSecureSection() {
        byte[] result = new byte[1];
        result[0] = 0;
        if (this.secureData == null) {
            return result;
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try
        {
            byte[] encrypted = SecurityUtils.encrypt(this.context, this.secureData);

            stream.write(new byte[] { 1 });

            stream.write(lengthPrefix(encrypted));
            stream.write(encrypted);

            result = stream.toByteArray();
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
        finally
        {
            try {
                stream.close();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Appends the resolved params as a query only when a packet can be built; with no packet, or
     * when resolveParams returns null, the bare URL is returned.
     */
    String getFullUrl() {

        byte[] packet = buildPacket();
        if ((packet == null) || (packet.length == 0)) {
            return getUrl();
        } else {
            Map<String, String> resolved = resolveParams();
            if (resolved == null) {
                return getUrl();
            }
            String query = UrlUtils.buildQuery(resolved);

            StringBuffer builder = new StringBuffer();
            builder.append(getUrl()).append("?").append(query);
            return builder.toString();
        }
    }

    public final void setConnectTimeout(int connecttimeout) {
        this.connectTimeout = connecttimeout;
    }

    public void setExtraInfo(String extraInfo)
    {
        this.extraInfo = extraInfo;
    }

    public final void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    public void setHeaders(Map<String, String> headers)
    {
        this.headers = headers;
    }

    /**
     * Two-byte big-endian length of the given data.
     */
    protected byte[] lengthPrefix(byte[] data)
    {
        int length = data.length;
        // Each value is narrowed by the byte cast; for 300 bytes, 300 / 256 = 1 and 300 % 256 =
        // 44, giving {1, 44}.
        return new byte[] { (byte)(length / 256), (byte)(length % 256) };
    }

    public final void setReadTimeout(int readtimeout) {
        this.readTimeout = readtimeout;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public void setParams(Map<String, String> params) {
        this.params = params;
    }
    public void setSecureData(byte[] data)
    {
        // Cloned so that later changes to the caller's array do not alter what gets encrypted; a
        // null argument throws NullPointerException.
        this.secureData = data.clone();
    }

    /**
     * Prefers the binary packet as the body; when none is built, it falls back to the query string
     * converted to bytes, and it keeps the null or empty packet if the query is empty too.
     */
    byte[] buildBody() {
        byte[] body = buildPacket();
        if ((body == null) || (body.length == 0)) {
            String query = UrlUtils.buildQuery(resolveParams());
            if (!TextUtils.isEmpty(query)) {
                body = ByteUtils.toBytes(query);
            }
        }
        return body;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Map<String, String> resolveParams()
    {
        // A null map or a non-empty map is returned unchanged; only an empty map leads to
        // generating ts, key and scode, with scode signed over the timestamp and "key=" plus the
        // key. Without a context, that path returns null.
        if ((this.params == null) || (!this.params.isEmpty())) {
            return this.params;
        }
        if (this.context == null) {
            return null;
        }
        String key = AppConfig.getKey(this.context);
        String timestamp = SecurityUtils.getTimestamp();
        String keyParam = "key=" + key;
        String scode = SecurityUtils.sign(this.context, timestamp, keyParam);

        Map<String, String> map = new HashMap<String, String>();
        map.put("ts", timestamp);
        map.put("key", key);

        map.put("scode", scode);
        return map;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Sections are written in a fixed order: header, info, plain, secure. Any exception, including
     * write(null) when buildHeader fails, discards the whole packet and returns null.
     */
    public byte[] buildPacket() {
        byte[] data = null;
        if ((this.context == null) || (this.sdkInfo == null))
        {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try
        {
            byte[] headers = buildHeader();
            baos.write(headers);

            byte[] infoSec = buildInfoSection();
            baos.write(infoSec);

            byte[] plain = buildPlainSection();
            baos.write(plain);

            byte[] secure = buildSecureSection();
            baos.write(secure);

            data = baos.toByteArray();
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
            data = null;
        }
        finally
        {
            try {
                baos.close();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }

        return data;
    }

    /**
     * Writes the bytes of the magic marker string, then format byte 1 and flag byte 0; returns
     * null only if writing fails.
     */
    protected byte[] buildHeader()
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try
        {
            byte[] magic = ByteUtils.toBytes("PANDORA$");
            stream.write(magic);

            byte[] versionByte = new byte[1];
            versionByte[0] = 1;
            stream.write(versionByte);

            byte[] flagByte = new byte[1];
            flagByte[0] = 0;
            stream.write(flagByte);

            return stream.toByteArray();
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
        finally
        {
            try
            {
                stream.close();
            }
            catch (Throwable ex)
            {
                ex.printStackTrace();
            }

        }

        return null;
    }

    /**
     * Starts with byte 3, then three length-prefixed fields: device info, version and extraInfo.
     * An empty version or extraInfo is written as 0, 0 with no payload, and any failure returns
     * {0} instead.
     */
    protected byte[] buildInfoSection()
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            byte[] deviceInfo = SecurityUtils.getDeviceInfo(this.context);
            byte[] prefix = lengthPrefix(deviceInfo);
            stream.write(new byte[] { 3 });
            stream.write(prefix);
            stream.write(deviceInfo);

            byte[] field = ByteUtils.toBytes(getVersion());
            if ((field != null) && (field.length > 0)) {
                prefix = lengthPrefix(field);
                stream.write(prefix);
                stream.write(field);
            } else {
                stream.write(new byte[] { 0, 0 });
            }

            if (TextUtils.isEmpty(this.extraInfo)) {
                // Stores the default into the field, so later builds reuse it; sdkInfo must be
                // non-null here, which buildPacket checks first.
                this.extraInfo = String.format("platform=Android&sdkversion=%s&product=%s", new Object[] { this.sdkInfo.sdkVersion, this.sdkInfo.product });
            }

            field = ByteUtils.toBytes(this.extraInfo);
            if ((field != null) && (field.length > 0)) {
                prefix = lengthPrefix(field);
                stream.write(prefix);
                stream.write(field);
            } else {
                stream.write(new byte[] { 0, 0 });
            }

            byte[] result = stream.toByteArray();
            return result;
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
        finally
        {
            try
            {
                stream.close();
            }
            catch (Throwable ex)
            {
                ex.printStackTrace();
            }
        }

        return new byte[] { 0 };
    }

    protected String getVersion()
    {
        return this.version;
    }
}
