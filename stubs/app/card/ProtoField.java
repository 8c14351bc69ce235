package app.card;

/** Stands in for Firebase encoders' @Protobuf annotation type, which a field's tag is kept under. */
public @interface ProtoField {
}
