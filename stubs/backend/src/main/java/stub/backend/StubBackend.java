package stub.backend;

public final class StubBackend {
}
