/*
 * Static holders for the "Auth.PROXY_API" descriptor, its client builder and key, and a proxy
 * instance.
 */
package unnamed;

public abstract class AuthProxyApi {
	public static final AX proxy = new iV0();
	public static final m5.g clientKey = new m5.g();

	public static final m5.a clientBuilder = new vl0();

	public static final m5 proxyApi = new m5("Auth.PROXY_API", clientBuilder, clientKey);
}
