package standin.store;

/** A rule of the business refused a request; each façade maps the kind to its own status/code. */
public class DomainException extends RuntimeException {
  public enum Kind {
    NOT_FOUND, INVALID, UNAUTHORIZED, FORBIDDEN, DUPLICATE,
    /** No free seat at that time. */
    SEAT_FULL,
    /** The designated nailist is not free. */
    NAILIST_BUSY,
    /** Date in the past, outside business hours or the booking window. */
    DATE_INVALID,
    /** Less than the consulting time (1 h) before the booking: no change or cancel. */
    TOO_LATE,
    /** The user already has an upcoming booking of that hand/foot section. */
    SECTION_CONFLICT,
    /** More points than the user has. */
    POINTS
  }

  public final Kind kind;
  /** The request field at fault, if any. */
  public final String field;

  public DomainException(Kind kind, String field, String message) {
    super(message);
    this.kind = kind;
    this.field = field;
  }

  public DomainException(Kind kind, String message) {
    this(kind, null, message);
  }
}
