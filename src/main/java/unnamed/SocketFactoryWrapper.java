/*
 * Wraps the platform default SSLSocketFactory so each socket it returns is first tuned by a
 * SocketConfig. Every createSocket overload forwards its arguments unchanged to the delegate and
 * passes the result through configureSocket, which sets the receive buffer size and then lets the
 * config apply its other settings. Cipher-suite queries go straight to the delegate, so the
 * wrapper offers the same suites as the default factory.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.Objects;

import javax.net.ssl.SSLSocketFactory;

public final class SocketFactoryWrapper extends SSLSocketFactory {
    public final SocketConfig config;
    /**
     * The delegate is fetched once, when the wrapper is constructed.
     */
    public final SSLSocketFactory delegate = (SSLSocketFactory) SSLSocketFactory.getDefault();

    public SocketFactoryWrapper(SocketConfig config) {
        super();
        // A null config fails here with NullPointerException rather than at the first socket
        // creation.
        this.config = Objects.requireNonNull(config);
    }

    public final Socket configureSocket(Socket socket) throws SocketException {
        SocketConfig config = this.config;
        // Zero or a negative size leaves the socket's existing buffer size untouched; for example,
        // 0 skips the call.
        if (SocketConfig.getReceiveBufferSize(config) > 0) {
            socket.setReceiveBufferSize(SocketConfig.getReceiveBufferSize(config));
        }
        SocketConfig.applyTo(config, socket);
        return socket;
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        return this.configureSocket(this.delegate.createSocket(host, port));
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localAddr, int localPort) throws IOException {
        return this.configureSocket(this.delegate.createSocket(host, port, localAddr, localPort));
    }

    @Override
    public final Socket createSocket(InetAddress addr, int port) throws IOException {
        return this.configureSocket(this.delegate.createSocket(addr, port));
    }

    @Override
    public final Socket createSocket(InetAddress addr, int port, InetAddress localAddr, int localPort) throws IOException {
        return this.configureSocket(this.delegate.createSocket(addr, port, localAddr, localPort));
    }

    /**
     * Layered form: the TLS socket wraps an already connected socket, and autoClose decides
     * whether closing it also closes the underlying socket.
     */
    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return this.configureSocket(this.delegate.createSocket(socket, host, port, autoClose));
    }
}
