/*
 * Supplies the Spanish display names of the suras through a function object that callers invoke to
 * get a list. Each call builds a new list with arrayListOf, so a caller can modify its copy
 * without affecting later calls. Index 0 holds a heading string rather than a name. That puts each
 * sura name at the index equal to its sura number, so index 1 is the first sura and index 114 the
 * last.
 */
package com.melravan.quran.play_quran_service

/**
 * Implementing the function type lets the object be passed wherever a provider of List<String> is
 * expected, and it can be called directly as SuraNameSpain().
 */
object SuraNameSpain : () -> List<String> {
    /**
     * The override narrows the return type from List to ArrayList, which Kotlin allows because
     * return types are covariant. Callers that reference the object directly therefore get the
     * mutable type.
     */
    override fun invoke(): ArrayList<String> {
        // The list holds 115 entries: the heading plus 114 names, and the last entry, which has no
        // number comment, is sura 114. Inserting or removing an entry would shift every later name
        // off its sura number.
        return arrayListOf(
                "Quran spain",
        "\uFEFFLa Apertura", // 1
         "La Vaca", // 2
         "La Familia de Imran", // 3
         "Las Mujeres", // 4
         "La Mesa Servida", // 5
         "Los Ganados", // 6
         "El Muro Divisorio", // 7
         "Los Botines", // 8
         "El Arrepentimiento", // 9
         "Jonás", // 10
         "Hud", // 11
         "José",// 12
         "El Trueno", // 13
         "Abraham", // 14
         "Al-Hiyr",// 15
         "Las Abejas", // 16
         "El Viaje Nocturno", // 17
         "La Caverna", // 18
         "María",// 19
         "Ta-Ha",// 20
         "Los Profetas", // 21
         "La Peregrinación", // 22
         "Los Creyentes",// 23
         "La Luz",// 24
         "El Criterio", // 25
         "Los Poetas",// 26
         "Las Hormigas", // 27
         "El Relato", // 28
         "La Araña", // 29
         "Los Bizantinos", // 30
         "Luqman", // 31
         "La Prosternación", // 32
         "Los Aliados",// 33
         "Saba", // 34
         "Originador", // 35
         "ia-sin", // 36
         "Los Ordenados en Filas", // 37
         "Sad", // 38
         "Los Tropeles", // 39
         "El Remisorio", // 40
         "Los Preceptos Detallados", // 41
         "El Consejo", // 42
         "Los Ornamentos de Oro", // 43
         "El Humo", // 44
         "La Arrodillada", // 45
         "Las Dunas", // 46
         "Muhammad", // 47
         "La Victoria", // 48
         "Los aposentos", // 49
         "Qaf", // 50
         "Los Vientos", // 51
         "El Monte", // 52
         "La Estrella", // 53
         "La Luna", // 54
         "El Clemente", // 55
         "El Suceso", // 56
         "El Hierro", // 57
         "La Discusión", // 58
         "El Destierro", // 59
         "La Examinada", // 60
         "Las Filas", // 61
         "El Viernes", // 62
         "Los Hipócritas", // 63
         "El Desengaño", // 64
         "El Divorcio", // 65
         "La Prohibición", // 66
         "El Reino", // 67
         "El Cálamo", // 68
         "La Verdad Inevitable", // 69
         "Las Vías de Ascensión", // 70
         "Noé", // 71
         "Los Genios", // 72
         "El Cobijado", // 73
         "El Envuelto en el Manto", // 74
         "La Resurrección", // 75
         "El Hombre", // 76
         "Los Ángeles Enviados", // 77
         "La Noticia", // 78
         "Los Ángeles Arrancadores", // 79
         "El Ceño", // 80
         "El Arrollamiento", // 81
         "La Hendidura", // 82
         "Los Defraudadores", // 83
         "La Rasgadura", // 84
         "Las Constelaciones",// 85
         "Los Astros Nocturnos", // 86
         "El Altísimo", // 87
         "El Día Angustiante", // 88
         "La Aurora",// 89
         "La Ciudad",// 90
         "El Sol",// 91
         "La Noche", // 92
         "La Mañana", // 93
         "La Abertura del Pecho", // 94
         "La Higuera", // 95
         "El Cigoto", // 96
         "El Decreto", // 97
         "La Evidencia", // 98
         "El Gran Terremoto", // 99
         "Los Corceles", // 100
         "El Día Aterrador", // 101
         "La Codicia", // 102
         "El Transcurso del Tiempo", // 103
         "Los que se Burlan del Prójimo", // 104
         "El Elefante", // 105
         "Quraish",// 106
         "La Ayuda Mínima",  // 107
         "Al Kauzar", // 108
         "Los Incrédulos", // 109
         "El Socorro",  // 110
         "Las Fibras de Palmeras",  // 111
         "El Monoteísmo", // 112
         "La Alborada", // 113
         "Los Hombres")
    }

}
