package standin.http;

/** One route's work. Throws {@link ApiException} to answer with an error. */
@FunctionalInterface
public interface Handler {
  Reply handle(Request request);
}
