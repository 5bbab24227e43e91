/*
 * Builds the secret paths for each kind of configuration, optionally under a namespace. Each
 * method follows the same rule. A blank namespace (null, empty or whitespace) gives
 * "secret/<name>", and any other value is placed between the prefix and the name.
 */
package com.mirinix.server.commons.components;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class VaultConfigKeyProvider {
  
  public final static String VAULT_NAMESPACE_PARAM = "vault.namespace";
  /**
   * Built once at class load, so the message always names the same property as
   * VAULT_NAMESPACE_PARAM.
   */
  public final static String VAULT_NAMESPACE_ERROR =
      String.format("Vault namespace property %s must be provided", VAULT_NAMESPACE_PARAM);

  /**
   * For example, null gives "secret/pushConfig", while "prod" gives "secret/prod/pushConfig". The
   * namespace is inserted without trimming or escaping.
   */
  public static String getPushConfigKey(String vaultNamespace) {
    return StringUtils.isBlank(vaultNamespace) ? "secret/pushConfig" :
        String.format("secret/%s/pushConfig", vaultNamespace);
  }

  public static String getControlCenterConfigKey(String vaultNamespace) {
    return StringUtils.isBlank(vaultNamespace) ? "secret/controlCenterConfig" :
        String.format("secret/%s/controlCenterConfig", vaultNamespace);
  }

  public static String getLicenseServerConfigKey(String vaultNamespace) {
    return StringUtils.isBlank(vaultNamespace) ? "secret/licenseServerConfig" :
        String.format("secret/%s/licenseServerConfig", vaultNamespace);
  }

  public static String getUafServerConfigBean(String vaultNamespace) {
    return StringUtils.isBlank(vaultNamespace) ? "secret/uafServerConfigBean" :
        String.format("secret/%s/uafServerConfigBean", vaultNamespace);
  }

  public static String getCcCreateAppWizardConfigs(String vaultNamespace) {
    return StringUtils.isBlank(vaultNamespace) ? "secret/ccCreateAppWizardConfigs" :
        String.format("secret/%s/ccCreateAppWizardConfigs", vaultNamespace);
  }

  public static String getLoggingConfigs(String vaultNamespace) {
    return StringUtils.isBlank(vaultNamespace) ? "secret/loggingConfigs" :
        String.format("secret/%s/loggingConfigs", vaultNamespace);
  }

  /**
   * The path segment is the short form samlSPConfigs, and the IdP method below likewise uses
   * samlIdPConfigs.
   */
  public static String getSAMLServiceProviderConfigs(String vaultNamespace) {
    return StringUtils.isBlank(vaultNamespace) ? "secret/samlSPConfigs" :
        String.format("secret/%s/samlSPConfigs", vaultNamespace);
  }

  public static String getSAMLIdentityProviderConfigs(String vaultNamespace) {
    return StringUtils.isBlank(vaultNamespace) ? "secret/samlIdPConfigs" :
        String.format("secret/%s/samlIdPConfigs", vaultNamespace);
  }
}
