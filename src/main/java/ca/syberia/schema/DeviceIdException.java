package ca.syberia.schema;

/**
 * Adds no state of its own. Each constructor only delegates to the matching IdentifierException
 * constructor, so catching this type separates device-identifier failures from other
 * IdentifierExceptions.
 */
public class DeviceIdException extends IdentifierException {

  /**
   * Constructs a <code>DeviceIdException</code> with no detail message
   */
  public DeviceIdException() {
    super();
  }

  /**
   * Constructs a <code>DeviceIdException</code> with the specified
   * detail message.
   * @param message Detail message.
   */
  public DeviceIdException(String message) {
    super(message);
  }

  /**
   * Constructs a <code>DeviceIdException</code> with the specified
   * detail message and nested exception.
   * @param message Detail message.
   * @param cause Root cause.
   */
  public DeviceIdException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Constructs a <code>DeviceIdException</code> with the specified
   * nested exception and no detail message.
   * @param cause Root cause.
   */
  public DeviceIdException(Throwable cause) {
    super(cause);
  }

}
