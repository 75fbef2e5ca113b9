package stub.backend;

/**
 * A part's endpoints. StubBackend creates one instance per server, by reflection, of each class
 * stub.backend.routes.{Core,P1a,P1b,P2,P3,P4a,P4b,P5}Routes that exists, and calls register; fields
 * of the instance hold that server's state (e.g. records a call made).
 */
public interface Routes {
    void register(StubBackend backend);
}
