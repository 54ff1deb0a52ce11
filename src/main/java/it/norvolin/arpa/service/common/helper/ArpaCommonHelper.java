/*
 * Answers rights questions in memory over a user's profiles and functions given at construction,
 * matching by code with equals. The has... checks return false for a null code or sector id, and
 * the settori getters return a new empty set when no code matches. Each element's code must be
 * non-null, since equals is called on it.
 */
package it.norvolin.arpa.service.common.helper;

import it.norvolin.arpa.service.common.Funzione;
import it.norvolin.arpa.service.common.Profilo;
import it.norvolin.arpa.service.common.Settore;

import java.util.Collection;
import java.util.HashSet;

public class ArpaCommonHelper {
	private Collection<Profilo> profili;
	private Collection<Funzione> funzioni;

	/**
	 * Stores the given collections as they are; the lookups iterate them, so they must be non-null
	 * whenever a non-null code is asked for.
	 */
	public ArpaCommonHelper(Collection<Profilo> profili, Collection<Funzione> funzioni) throws Exception {
		this.profili = profili;
		this.funzioni = funzioni;
	}
	
	public boolean hasProfilo(String codiceProfilo) throws Exception {
		boolean trovato = false;
		if (codiceProfilo != null) {
			for (Profilo profilo : profili) {
				if (profilo.getCodice().equals(codiceProfilo)) {
					trovato = true;
					break;
				}
			}
		}
		return trovato;
	}
	
	/**
	 * Scans every profile with the code, not just the first: with profile A in sectors 1 and 2,
	 * asking (A, 2) gives true and (A, 3) false.
	 */
	public boolean hasProfiloInSettore(String codiceProfilo, Long idSettore) throws Exception {
		if (codiceProfilo != null && idSettore != null) {
			for (Profilo profilo : profili) {
				if (profilo.getCodice().equals(codiceProfilo)) {
					for (Settore settore : profilo.getSettori()) {
						if (settore.getIdSettore().equals(idSettore)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public boolean hasFunzione(String codiceFunzione) throws Exception {
		boolean trovato = false;
		if (codiceFunzione != null) {
			for (Funzione funzione : funzioni) {
				if (funzione.getCodice().equals(codiceFunzione)) {
					trovato = true;
					break;
				}
			}
		}
		return trovato;
	}
	
	public boolean hasFunzioneInSettore(String codiceFunzione, Long idSettore) throws Exception {
		if (codiceFunzione != null && idSettore != null) {
			for (Funzione funzione : funzioni) {
				if (funzione.getCodice().equals(codiceFunzione)) {
					for (Settore settore : funzione.getSettori()) {
						if (settore.getIdSettore().equals(idSettore)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns the sectors of the first profile with the code, exactly as that profile returns
	 * them.
	 */
	public Collection<Settore> getSettoriProfilo(String codiceProfilo) throws Exception {
		if (codiceProfilo != null) {
			for (Profilo profilo : profili) {
				if (profilo.getCodice().equals(codiceProfilo)) {
					return profilo.getSettori();
				}
			}
		}
		return new HashSet<Settore>();
	}
	
	public Collection<Settore> getSettoriFunzione(String codiceFunzione) throws Exception {
		if (codiceFunzione != null) {
			for (Funzione funzione : funzioni) {
				if (funzione.getCodice().equals(codiceFunzione)) {
					return funzione.getSettori();
				}
			}
		}
		return new HashSet<Settore>();
	}
}
