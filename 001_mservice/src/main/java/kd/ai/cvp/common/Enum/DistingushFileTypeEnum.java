package kd.ai.cvp.common.Enum;

/**
 * The kind of file sent for recognition.
 */
public enum DistingushFileTypeEnum {
    IMAGE, PDF
}
