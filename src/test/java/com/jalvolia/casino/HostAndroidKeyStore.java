/*
 * Gives the JVM a KeyStore type named "AndroidKeyStore", so code that asks for it under
 * Robolectric gets one. install registers a provider that maps that type to this class; the JCA
 * then builds an instance for each KeyStore.getInstance call, and every engine method of that
 * instance forwards to a private PKCS12 store created empty in the constructor. Callers' passwords
 * are ignored in favour of one fixed empty password. The launcher's start shadow calls install
 * before Application.onCreate, so the type exists before app code first asks for it.
 */
package com.jalvolia.casino;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.Enumeration;

/**
 * The device's part for runs under Robolectric: the "AndroidKeyStore" that a phone has and a JVM lacks, kept in
 * memory (PKCS12) for the run.
 */
public class HostAndroidKeyStore extends KeyStoreSpi {
  /**
   * Every key is stored and read with this empty password, whatever the caller passes, so a key
   * set with one password reads back with any other.
   */
  private static final char[] NO_PASSWORD = new char[0];
  private final KeyStore store;

  public HostAndroidKeyStore() throws Exception {
    store = KeyStore.getInstance("PKCS12");
    // Loading with a null stream creates an empty store; until load runs, PKCS12 calls throw
    // KeyStoreException.
    store.load(null, null);
  }

  public static void install() {
    // Returns early so that a second app start in the same JVM adds no duplicate provider.
    if (Security.getProvider("AndroidKeyStore") != null) return;
    Provider provider = new Provider("AndroidKeyStore", "1.0", "in-memory key store for runs under Robolectric") {};
    // The JCA finds the class through this "KeyStore.<type>" entry and builds it by reflection,
    // which needs the public no-argument constructor.
    provider.put("KeyStore.AndroidKeyStore", HostAndroidKeyStore.class.getName());
    Security.addProvider(provider);
  }

  /**
   * Read failures become null, false or 0, as for an absent alias; only engineAliases rethrows,
   * wrapped as IllegalStateException.
   */
  public Key engineGetKey(String alias, char[] password) { try { return store.getKey(alias, NO_PASSWORD); } catch (Exception e) { return null; } }
  public Certificate[] engineGetCertificateChain(String alias) { try { return store.getCertificateChain(alias); } catch (Exception e) { return null; } }
  public Certificate engineGetCertificate(String alias) { try { return store.getCertificate(alias); } catch (Exception e) { return null; } }
  public Date engineGetCreationDate(String alias) { try { return store.getCreationDate(alias); } catch (Exception e) { return null; } }
  public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException { store.setKeyEntry(alias, key, NO_PASSWORD, chain); }
  public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException { store.setKeyEntry(alias, key, chain); }
  public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException { store.setCertificateEntry(alias, cert); }
  public void engineDeleteEntry(String alias) throws KeyStoreException { store.deleteEntry(alias); }
  public Enumeration<String> engineAliases() { try { return store.aliases(); } catch (Exception e) { throw new IllegalStateException(e); } }
  public boolean engineContainsAlias(String alias) { try { return store.containsAlias(alias); } catch (Exception e) { return false; } }
  public int engineSize() { try { return store.size(); } catch (Exception e) { return 0; } }
  public boolean engineIsKeyEntry(String alias) { try { return store.isKeyEntry(alias); } catch (Exception e) { return false; } }
  public boolean engineIsCertificateEntry(String alias) { try { return store.isCertificateEntry(alias); } catch (Exception e) { return false; } }
  public String engineGetCertificateAlias(Certificate cert) { try { return store.getCertificateAlias(cert); } catch (Exception e) { return null; } }
  /**
   * Nothing is written or read, so KeyStore.load on this type leaves existing entries as they are.
   */
  public void engineStore(OutputStream stream, char[] password) {}
  public void engineLoad(InputStream stream, char[] password) {}
}
