/*
 * Produces one of three objects chosen by kind: a JSON or proto encoder taken from an
 * EncoderRegistry, or, for any other kind, a Registrar created reflectively from a class name.
 */
package app.card;

import android.util.Log;

import logging.EncoderRegistry;
import components.Registrar;
import components.RegistrationException;
import provider.Supplier;
import transport.Encoding;

import java.lang.reflect.InvocationTargetException;

public final class SwitchingSupplier implements Supplier {
    /**
     * kind picks the branch in get(); argument must be an EncoderRegistry for kinds 0 and 1 and a
     * class-name String otherwise, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object argument;
    public SwitchingSupplier(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return ((EncoderRegistry) argument).encoderFor(new Encoding("json"), Codec.JSON);
            case 1:
                return ((EncoderRegistry) argument).encoderFor(new Encoding("proto"), Codec.PROTO);
            default:
                String className = (String) argument;
                Registrar component = null;
                try {
                    Class<?> loadedClass = Class.forName(className);
                    // A loaded class that is not a Registrar is rejected before any instance is
                    // constructed.
                    if (!Registrar.class.isAssignableFrom(loadedClass)) {
                        throw new RegistrationException("Class " + className + " is not an instance of com.google.firebase.components.ComponentRegistrar");
                    }
                    // getDeclaredConstructor with null parameter types looks up the no-argument
                    // constructor declared by the class itself.
                    component = (Registrar) loadedClass.getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                } catch (ClassNotFoundException unused) {
                    // A missing class is only logged, so get returns null in that case; every
                    // other reflective failure is rethrown as RegistrationException.
                    Log.w("ComponentDiscovery", "Class " + className + " is not an found.");
                } catch (IllegalAccessException e) {
                    throw new RegistrationException("Could not instantiate " + className + ".", e);
                } catch (InstantiationException e2) {
                    throw new RegistrationException("Could not instantiate " + className + ".", e2);
                } catch (NoSuchMethodException e3) {
                    throw new RegistrationException("Could not instantiate " + className, e3);
                } catch (InvocationTargetException e4) {
                    throw new RegistrationException("Could not instantiate " + className, e4);
                }

                return component;
        }
    }
}
