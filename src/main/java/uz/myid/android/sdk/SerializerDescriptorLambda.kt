/*
 * Configures a serial descriptor builder by replacing whatever annotations it held with EmptyList.
 */
package uz.myid.android.sdk

class SerializerDescriptorLambda(
  val serializer : TypedSerializer2<Any>
) : Lambda(1),
    Function1<SerialDescriptorBuilder, Unit>
{
  override fun invoke(serialDescriptorBuilder : SerialDescriptorBuilder) : Unit {
    serialDescriptorBuilder.annotations = EmptyList
  }
}
