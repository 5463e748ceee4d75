package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Classe encapsulant un algorithme "MAC"
 */
class MacAlgorithm extends AlgorithmBase {

	private static final String	ERROR_MESSAGE_KEY	= "Clé HMAC invalide.";

	/**
	 * La classe native de la JVM pour le cryptage
	 */
	private Mac					mac					= null;
	/**
	 * Clef servant à l'encryption
	 */
	private byte[]				keyBytes			= null;

	/**
	 * Constructeur privé
	 */
	private MacAlgorithm(String name) throws NoSuchAlgorithmException {
		super(name);
		// Instanciation du MAC associé à l'algorithme
		mac = Mac.getInstance(name);

	}

	/**
	 * Constructeur normal
	 * 
	 * @param name
	 *            Le nom de l'algorithme
	 * @param key
	 *            La clef de cryptage
	 * @throws NoSuchAlgorithmException
	 *             Déclenchée si l'algo demandé n'est pas supporté par la JVM
	 * @throws InvalidKeyException
	 *             Déclenchée par la méthode d'affectation de la clef
	 */
	public MacAlgorithm(String name, byte[] key) throws NoSuchAlgorithmException, InvalidKeyException {
		this(name);
		setKey(key);
	}

	/**
	 * Calcul du MAC des données
	 */
	@Override
	public byte[] digest(byte[] buffer) {
		// On s'assure d'être dans un état initial
		mac.reset();
		// Lancement du calcul
		return mac.doFinal(buffer);
	}

	/**
	 * Affectation de la clef. Rien n'est fait si la clef est identique à la
	 * clef actuelle
	 */
	public void setKey(byte[] newKey) throws InvalidKeyException {
		if (!(newKey != null && this.keyBytes != null && Arrays.equals(newKey, this.keyBytes))) {
			// Si la clef est null ou vide, on déclenche une erreur
			if (newKey == null || newKey.length == 0)
				WDErreurManager.raiseError(MessageResources.getUnformattedMessage(ERROR_MESSAGE_KEY));

			// Mémorisation de la nouvelle clef
			this.keyBytes = newKey;
			// Affectation de la clef pour l'algorithme souhaité
			mac.init(new SecretKeySpec(newKey, getName()));
		}
	}
}
