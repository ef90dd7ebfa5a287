/*
 * Decides whether an event should fire a target, named by a target type and an id. TriggerType
 * turns wire strings into four trigger kinds. Each abstract subclass implements getsTriggeredBy
 * for one kind: an event-name match, an exact tracked count, a property comparison, or a
 * set-user-profile key and value. Subclasses fill the protected fields, and both getsTriggeredBy
 * and toString dereference them, so those fields must be non-null before either runs.
 */
package io.repro.android.message.trigger;

import io.repro.android.Assert;
import io.repro.android.Log;
import io.repro.android.Utils;

import java.io.Serializable;
import java.util.Locale;

public interface TriggerProtocol extends Serializable {
    enum TriggerTargetType {
        TriggerTargetTypeUnknown,
        TriggerTargetTypeInAppMessage
    }

    enum TriggerType {
        TriggerTypeSingleEvent,
        TriggerTypeEventOccurrence,
        TriggerTypeEventProperty,
        TriggerTypeEventSetUserProfile;   // Note that it has "Event" prefix

        /**
         * Matching is exact and case-sensitive: "event" gives TriggerTypeSingleEvent and
         * "set_user_profile" gives TriggerTypeEventSetUserProfile. Null or any other string throws
         * IllegalArgumentException instead of returning a default.
         */
        public static TriggerType fromString(String eventString)
                throws IllegalArgumentException {
            if (eventString == null) {
                throw new IllegalArgumentException("Not a valid TriggerType: 'null'");
            } else if (eventString.equals("event")) {
                return TriggerTypeSingleEvent;
            } else if (eventString.equals("event_occurrence")) {
                return TriggerTypeEventOccurrence;
            } else if (eventString.equals("event_property")) {
                return TriggerTypeEventProperty;
            } else if (eventString.equals("set_user_profile")) {
                return TriggerTypeEventSetUserProfile;
            } else {
                throw new IllegalArgumentException("Not a valid TriggerType: " + eventString);
            }
        }
    }

    TriggerTargetType getTargetType();
    String getTargetId();
    boolean getsTriggeredBy(EventProtocol event);

    /**
     * Holds the target type and id shared by every trigger kind; both are unset until
     * setTargetCombo is called.
     */
    abstract class AbstractTrigger implements TriggerProtocol {
        protected TriggerTargetType target;
        protected String targetId;

        @Override
        public TriggerTargetType getTargetType() {
            return target;
        }

        @Override
        public String getTargetId() {
            return targetId;
        }

        /**
         * Sets type and id together so a trigger never pairs a new id with an old type.
         */
        public void setTargetCombo(final TriggerTargetType type, final String targetId) {
            this.target = type;
            this.targetId = targetId;
        }
    }

    abstract class AbstractTriggerSingleEvent extends AbstractTrigger {
        protected String eventName;

        /**
         * Fires on every event whose name equals eventName exactly, whatever its properties or
         * count.
         */
        @Override
        public boolean getsTriggeredBy(EventProtocol event) {
            return eventName.equals(event.getName());
        }

        @Override
        public String toString() {
            return String.format(Locale.US, "TriggerType::SingleEvent:\n" +
                            "    id: %s\n" +
                            "    event_name: %s",
                    targetId, eventName);
        }
    }

    abstract class AbstractTriggerEventOccurrence extends AbstractTrigger {
        public enum ComparisonOperator {
            // `equals` is the only supported comparison operator for occurrences.
            Equal;

            public static ComparisonOperator fromString(String cmpString) throws IllegalArgumentException {
                if (cmpString == null) {
                    throw new IllegalArgumentException("Not a valid ComparisonOperatorType: 'null'");
                } else if (cmpString.equals("equals")) {
                    return Equal;
                } else {
                    throw new IllegalArgumentException("Not a valid ComparisonOperator: " + cmpString);
                }
            }
        }

        protected String eventName;
        /**
         * The exact tracked count at which the trigger fires.
         */
        protected long occurrence;
        protected ComparisonOperator operator;

        @Override
        public String toString() {
            return String.format(Locale.US, "TriggerType::EventOccurrence:\n" +
                            "    id: %s\n" +
                            "    event_name: %s\n" +
                            "    occurrence: %d\n" +
                            "    cmp_op: %s",
                    targetId, eventName, occurrence, operator.name());
        }

        /**
         * With occurrence 3, tracked counts 1 and 2 return false, 3 returns true and 4 returns
         * false again, so the trigger fires at most once per count sequence. The int count is
         * widened to long for the comparison.
         */
        @Override
        public boolean getsTriggeredBy(EventProtocol event) {
            if (!eventName.equals(event.getName())) {
                return false;
            }

            int currentOccurrence = event.getTrackedCount();
            // This log runs before the operator check, so it appears for every name match.
            Log.v(String.format(Locale.US, "Advance Trigger state (occurrence) from %d -> %d with limit %d. Event: %s",
                    currentOccurrence - 1, currentOccurrence, occurrence, eventName));
            if (operator != ComparisonOperator.Equal) {
                return false;
            }
            return currentOccurrence == occurrence;
        }
    }

    abstract class AbstractTriggerEventProperty extends AbstractTrigger {
        public enum ComparisonOperator {
            Equal,
            NotEqual,
            MoreThanOrEqual,
            LessThanOrEqual,
            Contains;

            /**
             * Maps the wire strings "equals", "does_not_equal", "more_than_or_equal",
             * "less_than_or_equal" and "contains"; null or anything else throws
             * IllegalArgumentException.
             */
            public static ComparisonOperator fromString(String cmpString) throws IllegalArgumentException {
                if (cmpString == null) {
                    throw new IllegalArgumentException("Not a valid ComparisonOperatorType: 'null'");
                } else if (cmpString.equals("equals")) {
                    return Equal;
                } else if (cmpString.equals("does_not_equal")) {
                    return NotEqual;
                } else if (cmpString.equals("more_than_or_equal")) {
                    return MoreThanOrEqual;
                } else if (cmpString.equals("less_than_or_equal")) {
                    return LessThanOrEqual;
                } else if (cmpString.equals("contains")) {
                    return Contains;
                } else {
                    throw new IllegalArgumentException("Not a valid ComparisonOperator: " + cmpString);
                }
            }
        }

        protected String eventName;
        protected String propertyName;
        protected String propertyValue;
        protected ComparisonOperator operator;

        @Override
        public String toString() {
            return String.format(Locale.US, "TriggerType::EventProperty:\n" +
                            "    id: %s\n" +
                            "    event_name: %s\n" +
                            "    property_name: %s\n" +
                            "    property_value: %s\n" +
                            "   cmp_op: %s",
                    targetId, eventName, propertyName, propertyValue, operator.name());
        }

        /**
         * Looks the property up in the event properties first and falls back to the extras. The
         * value type and the operator then choose string or numeric comparison.
         */
        @Override
        public boolean getsTriggeredBy(EventProtocol event) {
            if (!eventName.equals(event.getName())) {
                return false;
            }

            Object eventPropertyValue = event.getProperties().get(propertyName);

            // if TriggerEventPropertyName was not in EventProperties, check Extras
            if (eventPropertyValue == null && event.getExtras() != null) {
                eventPropertyValue = event.getExtras().get(propertyName);
            }

            // event property was still not found
            if (eventPropertyValue == null) {
                // An absent property satisfies only NotEqual: with NotEqual the result is true,
                // with any other operator false.
                return operator == ComparisonOperator.NotEqual;
            }

            // A String value is compared as text for Equal, NotEqual and Contains, but parsed as a
            // number for the two ordering operators.
            if (eventPropertyValue instanceof String) {
                // A property value as String was found. now switch on its operator
                switch (operator) {
                    case Equal:
                    case NotEqual:
                    case Contains:
                        // Compare as String
                        return compareAsString(eventPropertyValue);
                    case MoreThanOrEqual:
                    case LessThanOrEqual:
                        // Compare as Double
                        return compareAsDouble(eventPropertyValue);
                }
            } else if (eventPropertyValue instanceof Number) {
                // A Number is compared numerically except for Contains, so Integer 12345 with
                // trigger value "234" matches by substring. Equal with trigger value "12.0" on
                // Integer 12 compares 12.0 with 12.0 and matches.
                if (operator == ComparisonOperator.Contains) {
                    // compare as String
                    return compareAsString(eventPropertyValue);
                } else {
                    // compare as Double
                    return compareAsDouble(eventPropertyValue);
                }
            } else {
                // Any other type, such as Boolean, falls through and returns false.
                Log.e(String.format(Locale.US, "Event property values must be either String or Number subclass. Was: %s", eventPropertyValue.getClass().getSimpleName()));
            }

            return false;
        }

        /**
         * Converts both sides to Double; if either is not valid the result is false. For example,
         * event "15" against trigger "10" with MoreThanOrEqual gives compareTo 1, so the result is
         * true, while event "abc" is never valid and returns false.
         */
        private boolean compareAsDouble(Object eventProperty) {
            Double doubleEventPropertyValue = Utils.convertToDouble(eventProperty);
            Double doubleTriggerPropertyValue = Utils.convertToDouble(propertyValue);

            if (!Utils.isValidDoubleValue(doubleEventPropertyValue) || !Utils.isValidDoubleValue(doubleTriggerPropertyValue)) {
                Log.d(String.format(Locale.US, "event property value or trigger value were not converted to valid Double for TriggerEventProperty, event property: %s, trigger value: %s", eventProperty, propertyValue));
                return false;
            }

            Log.d(String.format(Locale.US, "Compare as DOUBLE type %.3f with %.3f via operator %s", doubleEventPropertyValue, doubleTriggerPropertyValue, operator.name()));

            // Double.compareTo orders numerically, so 2.0 against 10.0 gives a negative result;
            // this does not compare the values as text.
            int compareResult = doubleEventPropertyValue.compareTo(doubleTriggerPropertyValue);
            switch (operator) {
                case Equal:
                    return compareResult == 0;
                case NotEqual:
                    return compareResult != 0;
                case MoreThanOrEqual:
                    return compareResult >= 0;
                case LessThanOrEqual:
                    return compareResult <= 0;

                default:
                    return false;
            }
        }

        /**
         * Text comparison is case-sensitive, and Contains matches when the trigger value is a
         * substring of the event value.
         */
        private boolean compareAsString(Object eventProperty) {
            String stringEventPropertyValue = null;
            if (eventProperty instanceof String) {
                stringEventPropertyValue = (String)eventProperty;
            } else if (eventProperty instanceof Number) {
                // String.valueOf gives the Number's own text, so Integer 2020 becomes "2020" and
                // Double 1.5 becomes "1.5".
                stringEventPropertyValue = String.valueOf(eventProperty);
            } else {
                // eventProperty should not be anything other than String or Number subclass
                Assert.assertFailed("Event Property Value must be either String or Number class. It was: " + eventProperty);
                return false;
            }

            Log.d(String.format(Locale.US, "Compare as STRING type %s with %s via operator %s", stringEventPropertyValue, propertyValue, operator.name()));
            switch (operator) {
                case Equal:
                    return stringEventPropertyValue.equals(propertyValue);
                case NotEqual:
                    return !stringEventPropertyValue.equals(propertyValue);
                case Contains:
                    return stringEventPropertyValue.contains(propertyValue);

                // The ordering operators reach this branch and return false, because they have no
                // text meaning here.
                default:
                    return false;
            }
        }
    }

    /**
     * Matches a set-user-profile event whose "key" property equals key and whose "value" property
     * equals value, compared as the kind named by the "type" property.
     */
    abstract class AbstractTriggerSetUserProfile extends AbstractTrigger {
        protected String key;
        protected String value;

        @Override
        public boolean getsTriggeredBy(EventProtocol event) {
            // Every event that is not the internal set-user-profile type is rejected before its
            // properties are read.
            if (event.getEventType() != EventProtocol.EventType.EventTypeInternalSetUserProfile) {
                return false;
            }

            Object keyObj = event.getProperties().get("key");
            Object propTypeObj = event.getProperties().get("type");
            Object eventValueObj = event.getProperties().get("value");
            // All three properties are required; the failed assertion is followed by a false
            // result.
            if (keyObj == null || propTypeObj == null || eventValueObj == null) {
                Assert.assertFailed("SetUserProfile event properties must contain keys: 'key', 'type' and 'value'. But was: " + event.getProperties());
                return false;
            }

            if (keyObj instanceof String) {
                // The key must match exactly; a different key rejects the event before the value
                // is examined.
                if (!key.equals(keyObj)) {
                    return false;
                }
            } else {
                Assert.assertFailed("SetUserProfileEvent'key must be String. But was: " + keyObj);
                return false;
            }

            if (propTypeObj instanceof String) {
                String propType = (String)propTypeObj;
                // For "string", a String event value must equal value exactly, and case matters.
                if (propType.equals("string") && eventValueObj instanceof String) {
                    boolean result = value.equals(eventValueObj);
                    Log.d(String.format(Locale.US, "Will compare: %s == %s Results: %s", eventValueObj, value, (result ? "TRUE" : "FALSE")));
                    return result;
                } else if (propType.equals("int") || propType.equals("decimal")) {
                    Double eventDoubleValue = Utils.convertToDouble(eventValueObj);
                    Double triggerDoubleValue = Utils.convertToDouble(value);

                    if (!Utils.isValidDoubleValue(eventDoubleValue) || !Utils.isValidDoubleValue(triggerDoubleValue)) {
                        Log.d(String.format(Locale.US, "SetUserProfile event property value or trigger value were not converted to valid Double, event property: %s, trigger value: %s", eventValueObj, value));
                        return false;
                    }

                    boolean result = eventDoubleValue.compareTo(triggerDoubleValue) == 0;
                    Log.d(String.format(Locale.US, "Will compare: %s == %s Results: %s", eventValueObj, value, (result ? "TRUE" : "FALSE")));

                    return result;
                } else {
                    // e.g. "boolean", or "string" with a non-String value
                    Log.w(String.format(Locale.US, "Failed to compare '%s'::(%s) == '%s'::(%s) (PropType was: '%s')",
                            value, value.getClass().getSimpleName(),
                            eventValueObj, eventValueObj.getClass().getSimpleName(), propTypeObj));
                }
            } else {
                Assert.assertFailed("SetUserProfileEvent'property must be String. But was: " + propTypeObj);
                return false;
            }

            return false;
        }

        @Override
        public String toString() {
            return String.format(Locale.US, "TriggerType::SetUserProfile:\n" +
                            "    id: %s\n" +
                            "    key: %s\n" +
                            "    value: %s",
                    targetId, key, value);
        }
    }
}
