/*
 * Static helpers for the byte encodings used in a FIDO-style exchange: UTF-8 and hex conversion,
 * little-endian TLV building and reading, SHA-256 hashing, random nonces and challenges, and P-256
 * key and signature handling. The TLV builders write a 2-byte little-endian tag, then a 2-byte
 * little-endian length, then the value. getFinalChallenge serialises a FinalChallengeParams to
 * JSON, Base64-encodes it, and getFinalChallengeSha hashes that text. The class holds no state.
 * Each method stands alone, so there is no required call order.
 */
package com.mirinix.server.commons.fido;

import com.google.gson.Gson;
import com.mirinix.server.commons.crypto.Asn1;
import com.mirinix.server.commons.crypto.KeyCodec;
import com.mirinix.server.commons.crypto.NamedCurve;
import com.mirinix.server.commons.crypto.SHA;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Base64;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DEROutputStream;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.jce.spec.ECPublicKeySpec;
import org.bouncycastle.math.ec.ECPoint;

public class BasicTlvUtils {
	
	public static byte[] convertToByte(String stringValue) throws UnsupportedEncodingException {
	     return stringValue.getBytes("UTF-8");
	}
	
	/**
	 * Eight random bytes read as a two's-complement value, so the result covers the whole long
	 * range, negatives included.
	 */
	public static Long generateNonce() {
	        SecureRandom random = new SecureRandom();
	        byte[] bytes = new byte[8];
	        random.nextBytes(bytes);
	        BigInteger n = new BigInteger(bytes);
	        return n.longValue();
	    }
	
	/**
	 * Big-endian, the ByteBuffer default, so 1L becomes 00 00 00 00 00 00 00 01.
	 */
	public static byte[] longToBytes(long x) {
	        byte[] b = new byte[8];
	        ByteBuffer buf = ByteBuffer.wrap(b);
	        buf.putLong(x);
	        return b;
	    }


	
	
	/**
	 * Walks a length-prefixed layout: three leading bytes are skipped, then a signature length L,
	 * then L+1 more bytes (the signature and the byte after it). Next comes a key length K and one
	 * more skipped byte, and the K-1 bytes after that are returned.
	 */
	public static byte[] stripMetaData(byte[] bytes) {
	    ByteInputStream bis = new ByteInputStream(bytes);
	    bis.read(3);
	    int signatureLength = bis.readUnsigned();
	    bis.read(signatureLength + 1);
	    int keyLength = bis.readUnsigned();
	    bis.read(1); //skip one byte
	    byte[] result = bis.read(keyLength - 1);
	    try {
	        bis.close();
	    } catch (IOException e) {
	        //ignore
	    }
	    return result;
	}

	
	

	/**
	 * 130 random bits as a non-negative number in base 32, so at most 26 characters, and fewer
	 * when the high bits are zero.
	 */
	public static String generateChallange() {
	     SecureRandom ranGen = new SecureRandom();
	        return new BigInteger(130, ranGen).toString(32);
	}
	
	
	/**
	 * Reads the first four bytes as a little-endian int, so {1,0,0,0} gives 1.
	 */
	public static int getInt(byte[] array, int offset) {
			return ByteBuffer.wrap(array).order(ByteOrder.LITTLE_ENDIAN).getInt();
	}
	
	/**
	 * A one-byte input becomes its unsigned value, so {0xFF} gives "255". A four-byte input
	 * becomes its little-endian int, and any other length is decoded as UTF-8 text.
	 */
	public static String getBytesAsString(byte[] byteValue) throws UnsupportedEncodingException {
		String result = null;
		try {
			String value = new String(byteValue, "UTF-8");
			int intValue = -1;
			if(byteValue .length == 1) {
				intValue = byteValue[0] & 0xff;
			} else if(byteValue .length == 4) {
				intValue = BasicTlvUtils.getInt(byteValue, 0);
			}
			if(intValue  == -1) {
				result =  value ;
			} else {
				result =  intValue  + "";
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			// any other failure yields the current result
		}
		return result;
	}

	/**
	 * Joins, with no separators: the UTF-8 bytes of deviceID, the UTF-8 bytes of termToken, the
	 * low four bytes of time (little-endian), one byte for entryNumber and one for action. Only
	 * the low 8 bits of the last two are kept.
	 */
	public static byte[] getAuthLongResult(String deviceID, String termToken, long time, int entryNumber, int action) throws UnsupportedEncodingException {
         byte[] deviceIDBytes = deviceID.getBytes("UTF-8");
         byte[] termTokenBytes = termToken.getBytes("UTF-8");
         byte[] timeBytes = intToByteArray(time);
         byte entryNumberByte = (byte)entryNumber;
         byte actionByte = (byte) action;
         byte[] combined = null;
         try {
                 ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                 outputStream.write(deviceIDBytes);
                 outputStream.write(termTokenBytes);
                 outputStream.write(timeBytes);
                 outputStream.write(entryNumberByte);
                 outputStream.write(actionByte);
                 combined = outputStream.toByteArray();
         } catch(Exception e) {
                 e.printStackTrace();
         }
         return combined;
	}	
	
	/**
	 * Little-endian low 32 bits of value, so 0x01020304 gives {04,03,02,01}. Higher bits are
	 * dropped.
	 */
	public static byte[] intToByteArray(long value) {
        byte[] ret = new byte[4];
        ret[0] = (byte) (value & 0xFF);   
        ret[1] = (byte) ((value >> 8) & 0xFF);   
        ret[2] = (byte) ((value >> 16) & 0xFF);   
        ret[3] = (byte) ((value >> 24) & 0xFF);
        return ret;
	}
	
	/**
	 * Little-endian over the first two bytes: {0x01,0x02} gives 0x0201, which is 513.
	 */
	public static short byteToShort(byte[] bytes) {
        ByteBuffer bb = ByteBuffer.allocate(2);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.put(bytes[0]);
        bb.put(bytes[1]);
        
        return bb.getShort(0);
	}
	
	
/**
 * The SHA-256 of the text the bytes hold in UTF-8, as lowercase hex. Returns an empty string if hashing fails.
 */
public static String makeSHA256(byte []input) throws UnsupportedEncodingException {
		
		String result = "";
		try {
				 MessageDigest md = MessageDigest.getInstance("SHA-256");
				 // Decoding to a String and encoding back replaces malformed UTF-8 sequences, so
				 // the digest matches computeSha256(input) only for valid UTF-8 input.
				 String inputText = new String(input, "UTF-8");
				 md.update(inputText.getBytes("UTF-8"));
				 byte[] digest = md.digest();
				 result = byteArrayToHexString(digest);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}  catch (UnsupportedEncodingException ee) {
				ee.printStackTrace();
			} catch (Throwable e) {
				// any other failure yields the current result
			}
		
		return result;
	}
	
	/**
	 * Joins with an underscore: ("abc", "bob") gives "abc_bob".
	 */
	public static String generateSessionId(String sessionId, String accountName) {
		return sessionId  + "_" + accountName;
	}
	
	/***
    *
    * @param appParam application parameter
    * @param challenge challenge parameter
    * @param keyHandle variable length key handle
    * @param pubKeyByte 65 byte user public key
    *

    * @return formatted signature data
    */
    public static byte[] signedBytes(byte[] appParam, byte[] challenge, byte[] keyHandle, byte[] pubKeyByte) {

       // The leading 1 is the zero RFU byte. The key is sized as a fixed 65 bytes, so a longer
       // pubKeyByte throws BufferOverflowException and a shorter one leaves trailing zero bytes.
       int len = 1 + appParam.length + challenge.length + keyHandle.length + 65;
       byte[] signatureByte = new byte[len];
       byte rfu = 0x00;

       ByteBuffer buffer = ByteBuffer.wrap(signatureByte);

       buffer.put(rfu)
               .put(appParam)
               .put(challenge)
               .put(keyHandle)
               .put(pubKeyByte);

       return signatureByte;
    }

    /**
     * SHA-256 is required on every Java platform, so the wrapped exception is not expected in
     * practice.
     */
    public static byte[] computeSha256(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
    
    public static byte[] computeSha256(String data) throws UnsupportedEncodingException {
        return computeSha256(data.getBytes("UTF-8"));
    }
    
  /**
   * Removes every backslash, then drops the quote next to a brace or bracket. So {"a":"{\"b\":1}"}
   * becomes {"a":{"b":1}}, turning JSON that was embedded as a string into a nested value.
   */
  public static String cleanUpSillyUnescapedCharacters(String dirty) {
      // Strip backslashes
      dirty = dirty.replaceAll("\\\\", "");

      // Unwrap quoted JSON objects and arrays
      dirty = dirty.replaceAll("\\\"", "\"");

      // Works on the text already stripped of backslashes, where an embedded object still ends in
      // }" and starts with "{.
      dirty = dirty.replaceAll("\\}\"", "}");
      dirty = dirty.replaceAll("\"\\{", "{");

      dirty = dirty.replaceAll("\\}\"", "}");
      dirty = dirty.replaceAll("\"\\[", "[");

      dirty = dirty.replaceAll("\\]\"", "]");

      return dirty;
  }
  
  /**
   * Sign-extends the little-endian short into an int, so bytes FF FF give -1. readFully throws
   * EOFException if fewer than two bytes remain.
   */
  public static int getShort(DataInputStream inputStream) throws IOException {
      byte[] bytes = new byte[2];
      inputStream.readFully(bytes);
      return getShortLittleEndian(bytes);
  }

  public static short getShortFromInputStream(DataInputStream inputStream) throws IOException {
      byte[] bytes = new byte[2];
      inputStream.readFully(bytes);
      return getShortLittleEndian(bytes);
  }

  /**
   * Consumes exactly four bytes, least significant first. A short stream ends in EOFException.
   */
  public static int getIntFromInputStream(DataInputStream inputStream) throws IOException {
      byte[] bytes = new byte[4];
      inputStream.readFully(bytes);
      return getIntLittleEndian(bytes);
  }

  public static short getShortLittleEndian(byte[] array) {
	  ByteBuffer bb = ByteBuffer.allocate(2);
      bb.order(ByteOrder.LITTLE_ENDIAN);
      bb.put(array[0]);
      bb.put(array[1]);
     
      return bb.getShort(0);

  }


  /**
   * {0x01,0,0,0} gives 1, and {0xFF,0xFF,0xFF,0x7F} gives Integer.MAX_VALUE.
   */
  public static int getIntLittleEndian(byte[] array){

	  ByteBuffer bb = ByteBuffer.allocate(4);
      bb.order(ByteOrder.LITTLE_ENDIAN);
      bb.put(array[0]);
      bb.put(array[1]);
      bb.put(array[2]);
      bb.put(array[3]);
     
      return bb.getInt(0);

      }
  
  /**
   * Big-endian, unlike getShortLittleEndian: {0x01,0x02} gives 0x0102, which is 258.
   */
  public static short getShortValue(byte[] array) {
      ByteBuffer bb = ByteBuffer.allocate(2);
      bb.put(array[0]);
      bb.put(array[1]);
      
      return bb.getShort(0);
  }

  /**
   * Each short takes two little-endian bytes, so (1, 0x0203) gives 01 00 03 02. No arguments give
   * an empty array.
   */
  public static byte[] createTlvValueByteArrayShort(short... args) {
      int size = 0;
      for (short arg : args) {
          size += 2;
      }

      byte[] result = new byte[size];
      ByteBuffer buf = ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN);

      for (short arg : args) {
          buf.putShort(arg);
      }

      return result;
  }

  /**
   * Plain concatenation in argument order. A null element throws NullPointerException.
   */
  public static byte[] createTlvValueByteArray(byte[]... args) {
      int size = 0;
      for (byte[] arg : args) {
          size += arg.length;
      }

      byte[] result = new byte[size];
      int lengthCounter = 0;
      for (byte[] arg : args) {
          System.arraycopy(arg, 0, result, lengthCounter, arg.length);
          lengthCounter += arg.length;
      }

      return result;
  }

  /**
   * The length field stays zero because new arrays are zero-filled, giving tag-low, tag-high, 00,
   * 00.
   */
  public static byte[] createEmptyTlvElement(short tag) {
      final byte[] result = new byte[2 + 2];

      ByteBuffer
              .wrap(result)
              .order(ByteOrder.LITTLE_ENDIAN)
              .putShort(tag);

      return result;
  }

  /**
   * length sizes the buffer, so value must be exactly length bytes. A longer value throws
   * BufferOverflowException and a shorter one leaves trailing zeros. Tag 0x2E01 with length 2
   * gives 01 2E 02 00 followed by the two value bytes.
   */
  public static byte[] createOneTlvElement(short tag, short length, byte[] value) {
      byte[] result = new byte[2 + 2 + length];

      ByteBuffer
              .wrap(result)
              .order(ByteOrder.LITTLE_ENDIAN)
              .putShort(tag)
              .putShort(length)
              .put(value);

      return result;
  }

  /**
   * The length field written is the constant 1, the size of a single byte value.
   */
  public static byte[] createOneTlvElement(short tag, short length, byte value) {
      byte[] result = new byte[2 + 2 + 1];

      ByteBuffer
              .wrap(result)
              .order(ByteOrder.LITTLE_ENDIAN)
              .putShort(tag)
              .putShort((short) 1)
              .put(value);

      return result;
  }

  /**
   * The length field written is the constant 2, the size of one short.
   */
  public static byte[] createOneTlvElement(short tag, short length, short value) {
      byte[] result = new byte[2 + 2 + 2];
      ByteBuffer
              .wrap(result)
              .order(ByteOrder.LITTLE_ENDIAN)
              .putShort(tag)
              .putShort((short) 2)
              .putShort(value);

      return result;
  }

  /**
   * The length field written is the constant 4, the size of one int.
   */
  public static byte[] createOneTlvElement(short tag, short length, int value) {
      byte[] result = new byte[2 + 2 + 4];
      ByteBuffer
              .wrap(result)
              .order(ByteOrder.LITTLE_ENDIAN)
              .putShort(tag)
              .putShort((short) 4)
              .putInt(value);

      return result;
  }

  /**
   * Each pair of characters makes one byte, so "0aFF" gives {0x0A, (byte)0xFF}. Case does not
   * matter, and an odd length throws StringIndexOutOfBoundsException on the last pair.
   */
  public static byte[] hexStringToByteArray(String s) {
      int len = s.length();
      byte[] data = new byte[len / 2];
      for (int i = 0; i < len; i += 2) {
          data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                  + Character.digit(s.charAt(i+1), 16));
      }
      return data;
  }

  /**
   * Masking with 0xff avoids sign extension. Values under 0x10 get a leading zero, so 5 gives "05"
   * and -1 gives "ff".
   */
  public static String byteArrayToHexString(byte[] array) {
      StringBuffer hexString = new StringBuffer();
      for (byte b : array) {
          int intVal = b & 0xff;
          if (intVal < 0x10) {
              hexString.append("0");
          }
          hexString.append(Integer.toHexString(intVal));
      }
      return hexString.toString();
  }

  /**
   * Eight characters, each drawn uniformly from the 62 letters and digits.
   */
  public static String generateRandomString() {
      String characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
      int maxRange = characters.length();
      StringBuffer buffer = new StringBuffer();
      SecureRandom random = new SecureRandom();

      for(int index = 0; index < 8; index++) {
          final int num = random.nextInt(maxRange);
          buffer.append(characters.charAt(num));
      }

      return buffer.toString();
  }
    
  /**
   * With the no-argument constructor, channelBinding is a ChannelBindings whose fields are all
   * null. Default Gson omits nulls, so it serialises as {}. The JSON's UTF-8 bytes are encoded
   * with the standard Base64 alphabet and no '=' padding.
   */
  public static String getFinalChallenge(String challenge, String fidoAppId, String androidFacetId) throws UnsupportedEncodingException {

      final FinalChallengeParams fcParams = new FinalChallengeParams();
      fcParams.setAppId(fidoAppId);
      fcParams.setFacetId(androidFacetId);
      fcParams.setChallenge(challenge);

      final Gson gson = new Gson();
      final byte[] bytes = gson.toJson(fcParams).getBytes("UTF-8");
      return Base64.getEncoder().withoutPadding().encodeToString(bytes);
  }

  /**
   * Hashes the Base64 text returned by getFinalChallenge, not the raw JSON.
   */
  public static byte[] getFinalChallengeSha(String challenge, String fidoAppId, String androidFacetId) throws UnsupportedEncodingException {
      String finalChallenge = getFinalChallenge(challenge, fidoAppId, androidFacetId);
      return computeSha256(finalChallenge);
  }
  
  /**
   * Adding the provider again after the first call leaves it installed only once. The provider is
   * needed because the "ECDSA" KeyFactory name comes from Bouncy Castle.
   */
  public static PublicKey decodePublicKey(byte[] encodedPublicKey) throws Exception {
      // Add the Bouncy Castle ECDSA Provider
      Security.addProvider(new BouncyCastleProvider());

      // Get the elliptic curve used
      try {
          final X9ECParameters curve = SECNamedCurves.getByName("secp256r1");

          // Decode the public key parameter
          final ECPoint pPublicPoint;
          // decodePoint takes a SEC1 point on secp256r1: 65 bytes uncompressed (0x04, X, Y) or 33
          // bytes compressed.
          try {
              // Using the Bouncy Castle decoder
              pPublicPoint = curve.getCurve().decodePoint(encodedPublicKey);
          } catch (RuntimeException e) {
              throw new Exception("Couldn't parse user public key", e);
          }

          // Create the public key object, using the Bouncy Castle Elliptic Curve Point
          return KeyFactory.getInstance("ECDSA").generatePublic(
                  new ECPublicKeySpec(pPublicPoint,  new ECParameterSpec(curve.getCurve(), curve.getG(), curve.getN(), curve.getH())));
      } catch (InvalidKeySpecException e) {
          throw new Exception("Error when decoding public key", e);
      } catch (NoSuchAlgorithmException e) {
          throw new Exception("Error when decoding public key", e);
      }
  }

    /**
     * The hex key is used only for the check after signing. The signature is returned whether or
     * not that check passes. Any exception before the return yields null.
     */
    public static byte[] generateSignatureWithPrivateKey(byte []dataToSign, String publicKeyNoMeta,BigInteger privateKeyS) {
        try {
          byte[] publicKeyBytes = BasicTlvUtils.hexStringToByteArray(publicKeyNoMeta);
          System.out.println("publicKeyBytes:"+publicKeyBytes.length);
          //sign authenticator message
          byte[] dataHash = SHA.sha(dataToSign,"SHA-256");
          // Element 0 is R and element 1 is S. Both go to Asn1 for the raw form and to NamedCurve
          // for verification.
          BigInteger [] signatureBigInt = NamedCurve.signAndFormatToRS(privateKeyS, dataHash);
          System.out.println("signatureBigInt R:"+signatureBigInt[0]);
          System.out.println("signatureBigInt S:"+signatureBigInt[1]);
          //convert signature to raw bytes
          byte[] signatureRAW = Asn1.toRawSignatureBytes(signatureBigInt);
          try {
              boolean isVerified = NamedCurve.verifyUsingSecp256r1(publicKeyBytes, dataHash, signatureBigInt);
              if (isVerified )
                  System.out.println("Verification successful");
              else
                  System.out.println("Verification failed");

          } catch(Exception e) {
              e.printStackTrace();
          }

          return signatureRAW;
        } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
      return null;

    }

    /**
     * Builds a DER SEQUENCE of two INTEGERs. The bytes are reread as unsigned magnitudes, and
     * ASN1Integer adds a leading 0x00 when the top bit is set, so each INTEGER stays positive.
     */
    public static byte[] rawECDSASig64ToDER(BigInteger rSig, BigInteger sSig) throws IOException {
        byte[] r = Arrays.copyOfRange(rSig.toByteArray(), 0, rSig.toByteArray().length);
       byte[] s = Arrays.copyOfRange(sSig.toByteArray(), 0, sSig.toByteArray().length);
       ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DEROutputStream derOutputStream = new DEROutputStream(byteArrayOutputStream);

        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1Integer(new BigInteger(1, r)));
        v.add(new ASN1Integer(new BigInteger(1, s)));

        derOutputStream.writeObject(new DERSequence(v));
        return byteArrayOutputStream.toByteArray();
    }


    /**
     * Returns null when key generation throws either checked exception.
     */
    public static KeyPair  generateKeysFromKeyCodec() {
      KeyPair pair = null;
      try {
          pair = KeyCodec.generateECDSA_SECP256R1();
      } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
      } catch (InvalidAlgorithmParameterException e) {
          e.printStackTrace();
      }
      return pair;
    }

}
