package com.netease.htprotect.security.cert;

// Reaches the platform keystore service (Android 12 and later) by reflection.
final class KeyStoreHelper {
   private static final int DOMAIN_APP = 0;

   static Object getKeyStore() throws ReflectiveOperationException {
      return Class.forName("android.security.KeyStore2").getMethod("getInstance").invoke(null);
   }

   // The descriptor of an app's own key under the given alias.
   static Object wrapAlias(String alias) throws ReflectiveOperationException {
      Class<?> descriptorClass = Class.forName("android.system.keystore2.KeyDescriptor");
      Object descriptor = descriptorClass.getConstructor().newInstance();
      descriptorClass.getField("domain").setInt(descriptor, DOMAIN_APP);
      descriptorClass.getField("nspace").setLong(descriptor, -1L);
      descriptorClass.getField("alias").set(descriptor, alias);
      return descriptor;
   }
}
