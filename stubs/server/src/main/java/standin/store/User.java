package standin.store;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * A customer account, shared by both APIs. The seed gives {@code password} in plain text; loading
 * hashes it into {@code passwordHash} and clears it.
 */
public class User extends Entity {
  public String code;
  public String email;
  public String password;
  public String passwordHash;
  public String name;
  public String kana;
  /** 1 male, 2 female, 0 unknown. */
  public int gender;
  public LocalDate birthday;
  public String zipcode;
  public Long prefectureId;
  public String city;
  public String houseNumber;
  public String phone;
  /** 1-based index into the visit-element master (how the customer found the salon). */
  public int visitElement;
  /** The visit element's name as API B sends it (forget_password_question). */
  public String question;
  public boolean isMagazine;
  public boolean mailReminder = true;
  public boolean pushReminder = true;
  public boolean isPointMember;
  public String lineId;
  public String facebookId;
  public String appInformation;
  public LocalDateTime lastLogin;
  public LocalDateTime createdAt;
  public boolean disabled;
  public String withdrawReason;
}
