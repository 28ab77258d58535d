// Stand-in for the TOS object-storage client (Volcengine TOS SDK, not served): holds the STS credentials.
package app.credentials;

/** The temporary access key, secret key and session token a request is signed with. */
public class DefaultCredentialsProvider {
    public final String accessKeyId;
    public final String secretAccessKey;
    public final String securityToken;

    public DefaultCredentialsProvider(String accessKeyId, String secretAccessKey, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.secretAccessKey = secretAccessKey;
        this.securityToken = securityToken;
    }
}
