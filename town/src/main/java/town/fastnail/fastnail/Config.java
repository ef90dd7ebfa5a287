package town.fastnail.fastnail;

/** App settings. */
public class Config {
    /** Sender id of the push registration (GCM project number). */
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
}
